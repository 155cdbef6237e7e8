/*
 * Binds the interview confirmation layout. A static table pairs each layout id with a slot number,
 * the public constructor hands that table over with the root, and the private constructor casts
 * the resulting slots into the views the base class stores. Afterwards the root is tagged with
 * this binding and marked dirty through T0. The dirty state is a single long guarded by the
 * instance lock: R0 reads it, O0 clears it and W0 never reports a change.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class InterviewConfirmBinding extends InterviewConfirmBindingBase {
  /**
   * Slot 0 is reserved for the root, and the table pairs fourteen ids with slots 1 to 14.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_title, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_body, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no1, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no1_contents, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no2, 5);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no2_contents, 6);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no3, 7);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_no3_contents, 8);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_other, 9);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_subtitle_other_contents, 10);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.terms_of_service_link, 11);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.privacy_policy_link, 12);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_cancel, 13);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interview_confirm_other, 14);
  }

  public InterviewConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 15 is one more than the highest slot number in the table, 14.
    this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private InterviewConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, interview_confirm_cancel is paired with 13, so bindings[13] is cast to Button
    // and passed first. Slots 12 and 11 (privacy policy, then terms of service) are passed in that
    // reversed order.
    super(bindingComponent, root
        , (android.widget.Button) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding key, so code holding only the
    // view can fetch it with getTag on the same key.
    root.setTag(tags.BindingTags.dataBinding, this);
    T0();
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
   * Starts at -1, meaning all bits set; the constructor's T0 call overwrites it with 1.
   */
  public long mDirtyFlags = -1L;
}
