/*
 * Concrete list binding that includes the view_joboffer_non_apply_list_expand layout in slot 1 and
 * wraps its JobOfferCardBinding as expandList. Dirty state is shared with that child: T0 marks
 * both, R0 also asks the child, O0 clears this binding's flags and then calls P0 on the child, and
 * Z0 passes the lifecycle owner down.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class NonApplyListBinding extends ExpandListBinding{

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(2);
    static {
        // Include entry for root index 0: the named layout goes to bindings slot 1 and is inflated
        // from R.layout.view_joboffer_non_apply_list_expand.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"view_joboffer_non_apply_list_expand"}, new int[]{1},
                new int[]{R.layout.view_joboffer_non_apply_list_expand});
    }


    public long dirtyFlags = -1L;

    public NonApplyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 2, INCLUDED_LAYOUTS, null));
    }

    // Receives the views mapped from the layout by V0.
    private NonApplyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (JobOfferCardBinding) bindings[1]);
        ViewDataBinding binding = this.expandList;
        if (binding != null) {
            // Records this binding as the child's containing binding; this is skipped if slot 1
            // held no binding.
            binding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.expandList.P0();
    }


    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, pending work in the included card still makes
        // this return true.
        if (this.expandList.R0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
            // Sets bit 4, which is separate from bit 0x1 set by onChangeExpandList, so the two
            // sources stay distinguishable.
            this.dirtyFlags = 4L;
        }
        this.expandList.T0();
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpandList((JobOfferCardBinding) object, fieldId);
        }
        return false;
    }
    // Local field 0 is the included list binding; field id 0 marks it dirty.
    private boolean onChangeExpandList(JobOfferCardBinding ExpandList, int fieldId) {
        // Any other field id is ignored and returns false, leaving the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.Z0(lifecycleOwner);
        this.expandList.Z0(lifecycleOwner);
    }

    @Override
    public final void clearExpansion() {
    }

    static {
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[]{"view_joboffer_non_apply_list_expand"},
                new int[]{1},
                new int[]{R.layout.view_joboffer_non_apply_list_expand
                });
    }

}
