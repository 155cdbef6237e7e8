/*
 * Concrete binding for a post-list layout whose root includes view_joboffer_post_list_expand. The
 * include table marks slot 1 under the root as that layout, and the private constructor casts it
 * to JobOfferItemBindingBase and links it back to this binding. The lifecycle methods forward to
 * the child: T0 marks both dirty, R0 checks both, O0 clears this one and then calls P0 on the
 * child, and Z0 passes the lifecycle owner down.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ViewJobofferPostListBinding extends PostListExpandBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"view_joboffer_post_list_expand"}, new int[] {1}, new int[] {jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_post_list_expand});
  }

  public ViewJobofferPostListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root LinearLayout and 1 for the included binding.
    this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 2, sIncludes, null));
  }

  private ViewJobofferPostListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (JobOfferItemBindingBase) bindings[1]
        );
    // make this binding the container of the included one
    ViewDataBinding containedBinding = this.itemBinding;
    if (containedBinding != null) {
      containedBinding.mContainingBinding = this;
    }
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(tags.BindingTags.dataBinding, this);
    T0();
  }

  @Override
  public final void O0() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
    itemBinding.P0();
  }

  @Override
  public final boolean R0() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (itemBinding.R0()) {
        return true;
    }
    return false;
  }

  @Override
  public final void T0() {
    synchronized (this) {
        // Resets all bits to 4 (bit 0x4), dropping any pending 0x1 from the child; a later field-0
        // change then gives 4 | 1 = 5.
        mDirtyFlags = 4;
    }
    itemBinding.T0();
    Y0();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        case 0 :
            return onChangeItemBinding((JobOfferItemBindingBase) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0 on the child sets bit 0x1 and returns true; any other id changes nothing and
   * returns false.
   */
  private boolean onChangeItemBinding(JobOfferItemBindingBase ItemBinding, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.Z0(lifecycleOwner);
    itemBinding.Z0(lifecycleOwner);
  }

  @Override
  public final void setTitle(String title) {
    // Only stores the value; mDirtyFlags is untouched, so R0 does not report a new title.
    this.mTitle = title;
  }

  public long mDirtyFlags = -1L;
}
