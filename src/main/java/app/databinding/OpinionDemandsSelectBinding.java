/*
 * Concrete binding for the opinion/demands selection screen. It forwards seven views to
 * ActivityOpinionSelectedBinding in the order received: two relative layouts with their icons, two
 * linear layouts and a toolbar. It also declares a table of fourteen layout ids with slots 1 to
 * 14. These cover the toolbar, a header and three sections (ca, cs, opinion), each with header
 * text and a container. Dirty state is one long locked on the instance: T0 sets it to 1, and R0
 * reports it non-zero until O0 zeroes it.
 */
package app.databinding;

import android.view.View;

public final class OpinionDemandsSelectBinding extends ActivityOpinionSelectedBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.toolbar, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_header, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_ca_header_text, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_ca_container, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_ca_text, 5);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_ca_image, 6);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_cs_header_text, 7);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_cs_container, 8);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_cs_text, 9);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_cs_image, 10);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_opinion_header_text, 11);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_opinion_container, 12);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_opinion_text, 13);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.opinion_demands_select_opinion_annotation_text, 14);
  }

  /**
   * The views arrive already resolved and are passed on without casts.
   */
  public OpinionDemandsSelectBinding(Object bindingComponent, View root, android.widget.RelativeLayout headerLayout,
      android.widget.ImageView headerIcon, android.widget.RelativeLayout bodyLayout,
      android.widget.ImageView bodyIcon, android.widget.LinearLayout footerLayout,
      android.widget.LinearLayout footerContainer, androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root
        , headerLayout
        , headerIcon
        , bodyLayout
        , bodyIcon
        , footerLayout
        , footerContainer
        , toolbar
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

  /**
   * The flag is set before Y0 is called, so R0 already sees the binding as dirty during and after
   * that call.
   */
  @Override
  public final void T0() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    Y0();
  }

  /**
   * Always false: a change reported for any field id leaves mDirtyFlags unchanged.
   */
  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Zero by default, so R0 returns false until T0 runs.
   */
  public long mDirtyFlags;
}
