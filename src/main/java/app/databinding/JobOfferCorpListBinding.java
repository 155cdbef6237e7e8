/*
 * Concrete binding whose root LinearLayout includes two row layouts, each with its own child
 * binding, kept as firstView and secondView. Each lifecycle call reaches both children, second
 * then first: T0 marks all pending, O0 clears and calls P0 on each, R0 asks this binding and then
 * each child, and Z0 passes the lifecycle owner down. W0 turns a change reported by either child
 * into its own dirty bit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferCorpListBinding extends TwoViewBinding {
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * 0x1 means the second child changed, 0x2 the first child changed, and 0x4 is set by T0 for a
     * full refresh; the -1 from the constructor sets all bits until T0 runs.
     */
    public long dirtyFlags;

    public JobOfferCorpListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, null));
    }

    private JobOfferCorpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (corp row) becomes firstView and slot 1 (corplist row) becomes secondView; the 2
        // matches the two local field ids that W0 handles.
        super(bindingComponent, root, 2, (PairBinding) bindings[2], (ImageCellBinding) bindings[1]);
        this.dirtyFlags = -1;
        ViewDataBinding firstBinding = (PairBinding) this.firstView;
        if (firstBinding != null) {
            firstBinding.mContainingBinding = this;
        }
        ViewDataBinding secondBinding = (ImageCellBinding) this.secondView;
        if (secondBinding != null) {
            secondBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Runs last, after both children are linked, so T0 reaches both of them.
        this.T0();
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        ((ImageCellBinding) secondView).P0();
        ((PairBinding) firstView).P0();
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x4;
        }
        ((ImageCellBinding) secondView).T0();
        ((PairBinding) firstView).T0();
        Y0();
    }
    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((ImageCellBinding) secondView).R0()) {
            return true;
        }
        if (((PairBinding) firstView).R0()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
            case 0 :
                // Example: W0(0, 0, child) sets bit 0x1 and returns true, so R0 then reports true;
                // a fieldId other than 0 returns false and leaves the flags alone, and any
                // localFieldId besides 0 and 1 also returns false.
                return onChangeSecondView((ImageCellBinding) variable, fieldId);
            case 1 :
                return onChangeFirstView((PairBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondView(ImageCellBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstView(PairBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.Z0(lifecycleOwner);
        ((ImageCellBinding) secondView).Z0(lifecycleOwner);
        ((PairBinding) firstView).Z0(lifecycleOwner);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"view_joboffer_corp_list_corplist_row", "view_joboffer_corp_list_corp_row"}, new int[] {1, 2}, new int[] {R.layout.view_joboffer_corp_list_corplist_row, R.layout.view_joboffer_corp_list_corp_row});
    }
}
