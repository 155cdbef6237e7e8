/*
 * Binds a balloon layout that may come from several root views. mapAll gathers the bound views
 * from all the roots into one four-slot array. The private constructor then hands three of those
 * views to JobOfferEmptyBinding and keeps the image itself. Finally it tags every root with this
 * binding and schedules a rebind, which only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class BalloonBinding
  extends JobOfferEmptyBinding
{
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final ImageView balloonImage;
  
  static
  {
    VIEW_IDS.put(R.id.balloon_text, 3);
  }
  
  public BalloonBinding(DataBindingComponent bindingComponent, View[] roots)
  {
    this(bindingComponent, roots, mapAll(bindingComponent, roots));
  }

  /**
   * Each root is scanned into the same shared array, and slot 3 is keyed by the balloon_text id in
   * VIEW_IDS.
   */
  private static Object[] mapAll(DataBindingComponent bindingComponent, View[] roots)
  {
    Object[] bindings = new Object[4];
    // collect the bound views from every root into one array
    for (int k = 0; k < roots.length; k++) {
      ViewDataBinding.mapBindings(bindingComponent, roots[k], bindings, null, VIEW_IDS, true);
    }
    return bindings;
  }

  private BalloonBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings)
  {
    // Slot order matters: slot 3 is the text, slot 2 the layout and slot 1 the space. A view of
    // another type in any of those slots throws ClassCastException here.
    super(bindingComponent, roots[0], (TextView)bindings[3], (ConstraintLayout)bindings[2], (Space)bindings[1]);
    this.emptyLayout.setTag(null);
    this.balloonImage = ((ImageView)bindings[0]);
    this.balloonImage.setTag(null);
    this.emptySpace.setTag(null);
    int j = roots.length;
    int i = 0;
    while (i < j)
    {
      // Every root gets this binding under the dataBinding tag key, not only the first root, which
      // was passed on as the main root.
      roots[i].setTag(BindingTags.dataBinding, this);
      i += 1;
    }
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
