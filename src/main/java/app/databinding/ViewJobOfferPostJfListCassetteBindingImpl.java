/*
 * Job offer list cell binding that maps twenty-six slots and passes twenty-three of them to
 * SearchResultItemBinding; slots 0, 1 and 24 are not passed. After the superclass stores the
 * views, the constructor clears the tags mapBindings matched, stores itself on the root and calls
 * invalidateAll. That leaves one pending pass, which executeBindings clears. Nothing is observed,
 * so W0 declines every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.search.ObserverHorizontalScrollView;

import calvizo.core.view.EllipsizingTextView;
import tags.BindingTags;

/**
 * List cell binding with no variables. It only maps views, so executeBindings just clears the
 * pending bit.
 */
public final class ViewJobOfferPostJfListCassetteBindingImpl extends SearchResultItemBinding {
   /**
    * Read by mapBindings in the public constructor to place each id at its slot.
    */
   public static final SparseIntArray viewsWithIds;
   /**
    * Every bit is set until the constructor's invalidateAll replaces the value with 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Ids map to slots 3 to 25. Slots 0 to 2 have no entry here, so mapBindings finds them by
      // their layout tags.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      // Put through the local alias, which is the same map as viewsWithIds.
      ids.put(R.id.header_line, 3);
      viewsWithIds.put(R.id.header_line_new, 4);
      viewsWithIds.put(R.id.between_line, 5);
      viewsWithIds.put(R.id.between_line_new, 6);
      viewsWithIds.put(R.id.corp_item, 7);
      viewsWithIds.put(R.id.background, 8);
      viewsWithIds.put(R.id.joboffer_list_cell, 9);
      viewsWithIds.put(R.id.icon_new, 10);
      viewsWithIds.put(R.id.corp_name_container, 11);
      viewsWithIds.put(R.id.corp_name, 12);
      viewsWithIds.put(R.id.corp_joboffer_total_count, 13);
      viewsWithIds.put(R.id.corp_joboffer_disclosure, 14);
      viewsWithIds.put(R.id.constraint_parent, 15);
      viewsWithIds.put(R.id.job_heading, 16);
      viewsWithIds.put(R.id.biz_place_icon, 17);
      viewsWithIds.put(R.id.biz_place_title, 18);
      viewsWithIds.put(R.id.biz_place_contents, 19);
      viewsWithIds.put(R.id.salary_icon, 20);
      viewsWithIds.put(R.id.salary_title, 21);
      viewsWithIds.put(R.id.salary_contents, 22);
      viewsWithIds.put(R.id.bookmark, 23);
      viewsWithIds.put(R.id.barrier, 24);
      viewsWithIds.put(R.id.corp_horizontal_scroll, 25);
   }

   /**
    * 26 is one more than the highest slot, 25, so a new id numbered past 25 also needs this count
    * raised.
    */
   public ViewJobOfferPostJfListCassetteBindingImpl(DataBindingComponent bindingComponent, View root) {
      // There are 26 slots, one per mapped view, and no included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 26, (ViewDataBinding.IncludedLayouts)null, viewsWithIds));
   }

   /**
    * bindings holds plain Objects. Each cast must match the view type found at that slot, or
    * construction fails with ClassCastException.
    */
   private ViewJobOfferPostJfListCassetteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass parameter order, not slot order. For example, the first
      // view passed is slot 8 and the bookmark Button is slot 23.
      super(bindingComponent, root, (View)bindings[8], (View)bindings[5], (View)bindings[6], (TextView)bindings[19], (ImageView)bindings[17], (TextView)bindings[18], (Button)bindings[23], (ConstraintLayout)bindings[15], (LinearLayout)bindings[2], (ObserverHorizontalScrollView)bindings[25], (FrameLayout)bindings[7], (ImageView)bindings[14], (TextView)bindings[13], (EllipsizingTextView)bindings[12], (LinearLayout)bindings[11], (View)bindings[3], (View)bindings[4], (TextView)bindings[10], (EllipsizingTextView)bindings[16], (LinearLayout)bindings[9], (TextView)bindings[22], (ImageView)bindings[20], (TextView)bindings[21]);
      // The tags used to find slots 0 to 2 are cleared once the views are held.
      this.tagsLayout.setTag((Object)null);
      ((FrameLayout)bindings[0]).setTag((Object)null);
      ((LinearLayout)bindings[1]).setTag((Object)null);
      // Tags the root so the binding can be found from the view again.
      root.setTag(BindingTags.dataBinding, this);
      this.invalidateAll();
   }

   /**
    * The pass only clears the bit, since no view receives a value.
    */
   @Override
   public final void executeBindings() {
      // Taken under the lock so a concurrent invalidateAll lands wholly before or after the clear.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   /**
    * False only once executeBindings has run since the last invalidateAll.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   /**
    * Assigns 1 rather than ORing, so the starting -1 is replaced outright.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind is called after the lock is released, with the bit already set.
      this.requestRebind();
   }

   @Override
   public final boolean W0(int localFieldId, int fieldId, Object object) {
      // Nothing is observed, so this never reports a change.
      return false;
   }
}
