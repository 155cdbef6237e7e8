/*
 * Binds a job offer list cell. The public constructor collects the cell's views by id into an
 * 11-slot array through ViewDataBinding.mapBindings. The private constructor gives the background,
 * the place icon and the salary icon to JobOfferHeaderBinding. After clearing the root
 * FrameLayout's tag, it stores itself on the root and calls invalidateAll, which schedules a
 * rebind that only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

import calvizo.core.view.EllipsizingTextView;

public final class JobOfferCellBinding
  extends JobOfferHeaderBinding
{
  /**
   * Ten ids fill slots 1 to 10 and the root takes slot 0, hence 11 slots.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    VIEW_IDS.put(R.id.background, 1);
    VIEW_IDS.put(R.id.joboffer_list_cell, 2);
    VIEW_IDS.put(R.id.icon_new, 3);
    VIEW_IDS.put(R.id.corp_name, 4);
    VIEW_IDS.put(R.id.job_heading, 5);
    VIEW_IDS.put(R.id.biz_place_icon, 6);
    VIEW_IDS.put(R.id.biz_place_contents, 7);
    VIEW_IDS.put(R.id.salary_icon, 8);
    VIEW_IDS.put(R.id.salary_contents, 9);
    VIEW_IDS.put(R.id.bookmark_in_cassette, 10);
  }
  
  public JobOfferCellBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  private JobOfferCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 6 and 8 become the background view, biz_place_icon and salary_icon, in that order.
    super(bindingComponent, root, (View)bindings[1], (ImageView)bindings[6], (ImageView)bindings[8]);
    View background = (View)bindings[1];
    // only the background and the icons are kept; the other views are cast but not kept
    TextView bizPlaceContents = (TextView)bindings[7];
    ImageView bizPlaceIcon = (ImageView)bindings[6];
    // Each cast still checks the type, so a layout whose bookmark id is not a Button fails here
    // with ClassCastException even though the value is dropped.
    Button bookmarkButton = (Button)bindings[10];
    EllipsizingTextView corpName = (EllipsizingTextView)bindings[4];
    TextView newIcon = (TextView)bindings[3];
    EllipsizingTextView jobHeading = (EllipsizingTextView)bindings[5];
    ConstraintLayout cell = (ConstraintLayout)bindings[2];
    TextView salaryContents = (TextView)bindings[9];
    ((FrameLayout)bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Read under the same lock that invalidateAll and executeBindings use to write it.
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
