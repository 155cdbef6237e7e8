/*
 * Binding for a pair of status checkboxes with no variables. The public constructor maps three
 * slots, passes the two checkboxes to CheckboxPairBinding, tags the root and calls invalidateAll.
 * executeBindings only clears the pending bit, and W0 declines every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import tags.BindingTags;

/**
 * Binding for two checkboxes with no variables; its only state is the pending-pass bit.
 */
public final class ViewJobOfferListFilterSectionStatusBindingImpl extends CheckboxPairBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Holds -1 until the constructor's invalidateAll replaces it with 1; executeBindings sets it to
    * 0.
    */
   public long dirtyFlags = -1L;

   static {
      // ids and viewsWithIds are the same map, so both put calls fill the field.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.closed_checkbox, 1);
      viewsWithIds.put(R.id.unread_checkbox, 2);
   }

   public ViewJobOfferListFilterSectionStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Three slots: the root LinearLayout at 0 and the checkboxes at 1 and 2. No layouts are
      // included.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, viewsWithIds));
   }

   private ViewJobOfferListFilterSectionStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The indexes must match the ids mapped in the static block.
      super(bindingComponent, root, (CheckBox)bindings[1], (CheckBox)bindings[2]);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      // Stores the binding on the root so it can be found from the view.
      root.setTag(BindingTags.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   /**
    * True from invalidateAll until the next executeBindings.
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

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // A single bit is enough, since there are no per-field bits to keep.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean W0(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
