/*
 * Concrete card-cell binding that receives its eleven views already resolved and passes them to
 * CardGroupBinding in the same order. It also declares a table pairing ten layout ids with slots 1
 * to 10. Dirty tracking is one long under the instance lock: T0 sets it to 1, R0 reports whether
 * it is non-zero, O0 resets it to 0, and W0 answers false for every field change.
 */
package app.databinding;

import android.view.View;

public final class JobListCellBinding extends CardGroupBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.list_cell, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.corp_name, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_heading, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.assumed_annual_income_icon, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.assumed_annual_income_contents, 5);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.biz_place_icon, 6);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.biz_place_contents_1, 7);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.biz_place_group, 8);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.bookmark_image, 9);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.bookmark_icon, 10);
  }

  /**
   * Each argument is forwarded to the base constructor exactly as given, in parameter order.
   */
  public JobListCellBinding(Object bindingComponent, View root, android.widget.TextView titleText,
      android.widget.ImageView iconImage, android.widget.TextView subtitleText,
      androidx.constraintlayout.widget.Group group,
      android.widget.ImageView badgeImage, android.widget.Button actionButton,
      android.widget.ImageView arrowImage, android.widget.TextView descriptionText,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView footerText,
      androidx.cardview.widget.CardView cardView) {
    super(bindingComponent, root
        , titleText
        , iconImage
        , subtitleText
        , group
        , badgeImage
        , actionButton
        , arrowImage
        , descriptionText
        , rootLayout
        , footerText
        , cardView
        );
  }

  @Override
  public final void O0() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

  }

  @Override
  public final boolean R0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void T0() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    Y0();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Unlike the bindings built from a slot array, this field starts at 0 and the constructor does
   * not call T0, so R0 returns false until T0 is called.
   */
  public long mDirtyFlags;
}
