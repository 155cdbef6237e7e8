/*
 * Binds a layout holding two included ProfileCardBinding children and keeps their state in step
 * with its own. The constructor marks itself as each child's containing binding, then calls T0,
 * which also runs T0 on both children. R0 asks the children only when its own flags are clear. Z0
 * forwards the owner to both children, and O0 calls P0 on both. W0 turns a change on child 0 or 1
 * into dirty bit 0x1 or 0x2, while T0 uses 0x4.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferCompareBinding extends TwoItemBinding {

    // The two included comparison views the base class holds, under this layout's names
    private final ProfileCardBinding viewJobOfferCompareLast = firstItem;
    /**
     * Field initializers run after the TwoItemBinding constructor returns, so both aliases read
     * firstItem and secondItem as the super call left them.
     */
    private final ProfileCardBinding viewJobOfferCompareNow = secondItem;

    // Two included compare layouts inside the container at index 1
    public static final ViewDataBinding.IncludedLayouts includeViews;

    static {
        // Sized for four slots; container slot 1 gets two includes of the same layout, stored at
        // slots 2 and 3.
        includeViews = new ViewDataBinding.IncludedLayouts(4);
        includeViews.setIncludes(1,
            new String[] {"view_job_offer_compare", "view_job_offer_compare"},
            new int[] {2, 3},
            new int[] {R.layout.view_job_offer_compare, R.layout.view_job_offer_compare});
    }

    public long dirtyFlags = -1;

    public JobOfferCompareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 4, includeViews, null));
    }

    private JobOfferCompareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProfileCardBinding) bindings[2], (ProfileCardBinding) bindings[3]);
        // Register this binding as the container of the included bindings
        ViewDataBinding lastBinding = this.viewJobOfferCompareLast;
        // Both children must be non-null, because the T0 call at the end of this constructor uses
        // them without a check.
        if (lastBinding != null) {
            lastBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ViewDataBinding nowBinding = this.viewJobOfferCompareNow;
        if (nowBinding != null) {
            nowBinding.mContainingBinding = this;
        }
        root.setTag(tags.BindingTags.dataBinding, this);
        T0();
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; each child's R0 then decides, the last
        // one first.
        if (viewJobOfferCompareLast.R0()) {
            return true;
        }
        if (viewJobOfferCompareNow.R0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 is dropped and only 0x4
                // remains.
                dirtyFlags = 0x4L;
        }
        viewJobOfferCompareLast.T0();
        viewJobOfferCompareNow.T0();
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Example: W0(1, 0, child) sets bit 0x2 and returns true. W0(1, 3, child) returns false,
        // and so does any localFieldId other than 0 or 1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewJobOfferCompareLast((ProfileCardBinding) object, fieldId);
            case 1 :
                return onChangeViewJobOfferCompareNow((ProfileCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewJobOfferCompareLast(ProfileCardBinding ViewJobOfferCompareLast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 counts as a change on the child; any other id leaves
                    // dirtyFlags untouched and returns false.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewJobOfferCompareNow(ProfileCardBinding ViewJobOfferCompareNow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to this binding first and then to both included bindings.
        super.Z0(lifecycleOwner);
        viewJobOfferCompareLast.Z0(lifecycleOwner);
        viewJobOfferCompareNow.Z0(lifecycleOwner);
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        viewJobOfferCompareLast.P0();
        viewJobOfferCompareNow.P0();
    }
}
