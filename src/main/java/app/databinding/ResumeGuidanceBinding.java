/*
 * Binds a resume guidance banner. mapBindings finds its views by id and places them in a
 * seven-slot array. The private constructor hands the light bulb, the button, the button icon, the
 * subtitle and the title to JobOfferBannerBinding. It then clears the root FrameLayout's tag,
 * stores itself on the root and schedules a rebind that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class ResumeGuidanceBinding
  extends JobOfferBannerBinding
{
  /**
   * Six ids fill slots 1 to 6, and slot 0 holds the FrameLayout whose tag the constructor clears.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    VIEW_IDS.put(R.id.light_bulb, 1);
    VIEW_IDS.put(butterknife.R.id.title, 2);
    VIEW_IDS.put(R.id.sub_title, 3);
    VIEW_IDS.put(R.id.resume_guidance_button, 4);
    VIEW_IDS.put(R.id.resume_guidance_button_text, 5);
    VIEW_IDS.put(R.id.resume_guidance_button_icon, 6);
  }
  
  public ResumeGuidanceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private ResumeGuidanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed from slots 1, 4, 6, 3 and 2, which are the bulb, button, icon,
    // sub_title and title. Slot 5, the button text, is left out.
    super(bindingComponent, root, (ImageView)bindings[1], (ConstraintLayout)bindings[4], (ImageView)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
    ImageView lightBulb = (ImageView)bindings[1];
    ConstraintLayout guidanceButton = (ConstraintLayout)bindings[4];
    ImageView buttonIcon = (ImageView)bindings[6];
    // cast but not kept by this binding
    TextView buttonText = (TextView)bindings[5];
    ((FrameLayout)bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    // Sets dirtyFlags to 1 and calls requestRebind, after the tags are already in place.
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
