/*
 * Binding for a layout built on a DetectableSoftKeyLayout root that includes one nested layout
 * binding. The constructor resolves eight slots through mapBindings, gives six to the base class,
 * clears the views' plain tags, and links the included binding back to this one. dirtyFlags uses
 * bit 0x2 for a full invalidation and bit 0x1 for a change reported by the included binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding and then the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;
import tags.BindingTags;

public final class InterviewRegisterBinding extends SoftKeyLayoutBinding {

    // The views the base class holds, under this layout's names
    private final DetectableSoftKeyLayout interviewRegisterSoftKeyLayout = softKeyLayout;
    /**
     * Like the line above, these initializers run only after super(...) returns, so they copy
     * whatever the base fields hold by then.
     */
    private final LinearLayout includeFooter = footerLayout;
    private final ViewInterviewRegisterOtherLayoutBinding includeInterviewRegister = headerBinding;
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

  static {
    // The view at index 2 includes the other layout, whose binding is stored at index 4; that is
    // why 4 is absent from viewIdMap and cast to ViewInterviewRegisterOtherLayoutBinding.
    INCLUDES.setIncludes(2, new String[] {"view_interview_register_other_layout"}, new int[] {4}, new int[] {R.layout.view_interview_register_other_layout});
  }

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  public InterviewRegisterBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 holds the root, and slots 1 and 2 are found by their layout tags because viewIdMap
    // lacks them. Slots 3, 5, 6 and 7 come from viewIdMap, and slot 4 holds the included binding
    // named in INCLUDES.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, viewIdMap));
  }

  private InterviewRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
    (DetectableSoftKeyLayout) bindings[0],
    (View) bindings[3],
    (LinearLayout) bindings[7],
    (LinearLayout) bindings[2],
    (ViewInterviewRegisterOtherLayoutBinding) bindings[4],
    (ScrollView) bindings[5]
    );
    // the base layout is only type-checked, not kept
    LinearLayout interviewRegisterBase = (LinearLayout) bindings[6];
    this.interviewRegisterSoftKeyLayout.setTag(null);
    this.includeFooter.setTag(null);
    ViewDataBinding includedBinding = this.includeInterviewRegister;
    if (includedBinding != null) {
        // With this link, a rebind requested by the included binding is passed up to this binding.
        includedBinding.mContainingBinding = this;
    }
    ((LinearLayout) bindings[1]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    // The -1 from the field initializer is replaced here by 0x2.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is set by assignment, so a pending 0x1 bit is dropped: 0x1 becomes 0x2.
        dirtyFlags = 0x2L;
    }
    includeInterviewRegister.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are 0.
    if (includeInterviewRegister.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.interview_register_congestion_forecast, 3);
    viewIdMap.put(R.id.interview_register_scrollview, 5);
    viewIdMap.put(R.id.interview_register_base, 6);
    viewIdMap.put(R.id.interview_register_date_input, 7);
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        // Any localFieldId other than 0 returns false and leaves the flags unchanged.
        return onChangeIncludeInterviewRegister((ViewInterviewRegisterOtherLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeInterviewRegister(ViewInterviewRegisterOtherLayoutBinding includeInterviewRegister,
      int fieldId) {
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      synchronized(this) {
              // OR keeps a pending 0x2: after invalidateAll, a change gives 0x2 | 0x1 = 0x3. A
              // fieldId of 5 instead returns false and changes nothing.
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner as this one.
    includeInterviewRegister.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // This binding's own flags are cleared under the lock, and the call on the included
        // binding runs after the lock is released.
        dirtyFlags = 0L;
    }
    includeInterviewRegister.P0();
  }
}
