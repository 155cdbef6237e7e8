/*
 * Binds a feedback dialog layout. The public constructor lets ViewDataBinding.mapBindings find the
 * dialog's views by id and place them in a 13-slot array. The private constructor passes the close
 * button and the five feedback images to JobOfferStatusIconsBinding. It then clears the slot 0
 * layout's tag, stores itself on the root and marks itself dirty, which schedules a rebind that
 * only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class FeedbackDialogBinding
  extends JobOfferStatusIconsBinding
{
  /**
   * Twelve view ids map to slots 1 to 12, and with slot 0 for the root layout that makes the 13
   * slots mapBindings is asked for.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts with all bits set, and the constructor's invalidateAll then narrows it to 1.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    VIEW_IDS.put(R.id.close, 1);
    VIEW_IDS.put(R.id.message_layout, 2);
    VIEW_IDS.put(butterknife.R.id.title, 3);
    VIEW_IDS.put(R.id.sub_title, 4);
    VIEW_IDS.put(R.id.fb_1_area, 5);
    VIEW_IDS.put(R.id.fb_1, 6);
    VIEW_IDS.put(R.id.low, 7);
    VIEW_IDS.put(R.id.fb_2, 8);
    VIEW_IDS.put(R.id.fb_3, 9);
    VIEW_IDS.put(R.id.fb_4, 10);
    VIEW_IDS.put(R.id.fb_5_area, 11);
    VIEW_IDS.put(R.id.fb_5, 12);
  }
  
  public FeedbackDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private FeedbackDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views go in the order close (1), fb_1 (6), fb_2 (8), fb_3 (9), fb_4 (10), fb_5 (12),
    // skipping the area, low, title and message slots.
    super(bindingComponent, root, (ImageView)bindings[1], (ImageView)bindings[6], (ImageView)bindings[8], (ImageView)bindings[9], (ImageView)bindings[10], (ImageView)bindings[12]);
    ImageView close = (ImageView)bindings[1];
    ImageView feedback1 = (ImageView)bindings[6];
    // the layouts and texts below are cast but not kept by this binding
    LinearLayout feedback1Area = (LinearLayout)bindings[5];
    ImageView feedback2 = (ImageView)bindings[8];
    ImageView feedback3 = (ImageView)bindings[9];
    ImageView feedback4 = (ImageView)bindings[10];
    ImageView feedback5 = (ImageView)bindings[12];
    LinearLayout feedback5Area = (LinearLayout)bindings[11];
    TextView low = (TextView)bindings[7];
    ConstraintLayout messageLayout = (ConstraintLayout)bindings[2];
    TextView subTitle = (TextView)bindings[4];
    TextView title = (TextView)bindings[3];
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    // This is the last step of construction, so requestRebind only runs once every field has been
    // set.
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = dirtyFlags;
      if (l != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
