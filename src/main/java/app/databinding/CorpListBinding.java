/*
 * Binding for a layout whose root LinearLayout includes the same cassette layout twice, exposing
 * the two included bindings as first and second through PairBinding. A 64-bit dirty mask tracks
 * pending work: 0x1 and 0x2 mark a change of first or second, and 0x4 marks a full invalidation.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding and then on both children, so the pair rebinds and observes together with its container.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class CorpListBinding extends PairBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // There are three binding slots: 0 is the root, and setIncludes on slot 0 puts the two
        // includes' bindings into slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        String[] layoutNames = new String[] {"view_joboffer_corp_list_cassette", "view_joboffer_corp_list_cassette"};
        int[] includeIndexes = new int[] {1, 2};
        int[] layoutIds = new int[] {
                R.layout.view_joboffer_corp_list_cassette,
                R.layout.view_joboffer_corp_list_cassette};
        sIncludes.setIncludes(0, layoutNames, includeIndexes, layoutIds);
    }

    /**
     * Starts with every bit set, so a pending-bindings check made before invalidateAll runs
     * reports true.
     */
    public long mDirtyFlags = -1L;

    public CorpListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
        root.setTag(BindingTags.dataBinding, this);
        // Replaces the initial all-ones mask with 0x4 and invalidates both children, which
        // schedules the first bind.
        invalidateAll();
    }
    private CorpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (JobOfferHeaderBinding) bindings[1],
                (JobOfferHeaderBinding) bindings[2]
        );
        // the included bindings report to this binding as their container
        if (this.first != null) {
            this.first.mContainingBinding = this;
        }
        if (this.second != null) {
            this.second.mContainingBinding = this;
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any 0x1 or 0x2 bits from child changes are folded into
            // the single full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        this.first.invalidateAll();
        this.second.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock, so a child's pending work keeps this binding
        // pending even when its own mask is 0.
        if (first.hasPendingBindings()) {
            return true;
        }
        if (second.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Local field 0 is first and 1 is second; any other id returns false, meaning the change
        // was not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeFirst((JobOfferHeaderBinding) object, fieldId);
            case 1 :
                return onChangeSecond((JobOfferHeaderBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeFirst(JobOfferHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Example: with the mask at 0 after a bind, a whole-binding change of first makes
                // it 0x1 and hasPendingBindings true; other field ids leave the mask untouched.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecond(JobOfferHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the children run, so a change reported
            // during P0 sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        this.first.P0();
        this.second.P0();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.first.setLifecycleOwner(lifecycleOwner);
        this.second.setLifecycleOwner(lifecycleOwner);
    }
}
