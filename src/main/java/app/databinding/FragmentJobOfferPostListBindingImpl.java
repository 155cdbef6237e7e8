/*
 * Binds the post job offer list screen. mapBindings collects ten slots from the id table and the
 * banner include, and the private constructor casts them into the base class fields. The
 * constructor links the included scout banner binding to this one and tags the root, and then
 * invalidateAll marks both for a full rebind. Afterwards mDirtyFlags holds 0x2 for a full refresh
 * and 0x1 for a banner change, and each pass clears them before the banner is processed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;

/**
 * List screen binding that embeds the scout banner layout and forwards invalidation, pending
 * checks and lifecycle to it.
 */
public final class FragmentJobOfferPostListBindingImpl extends FragmentJobOfferPostListBinding {

    // The included scout banner the base class holds
    private final ScoutBannerBinding scoutBanner = listItemBinding;
    /**
     * Sized for the 10 binding slots. Only the view in slot 0 contains an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Built once in the static block. The ids fill slots 2 and 4 to 9, leaving 0, 1 and 3 to the
     * root, the inner layout and the include.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, is set to -1 in the constructor and to 0x2 by invalidateAll. After that, all
     * reads and writes hold the lock on this.
     */
    public long mDirtyFlags;

    static {
        // The view at slot 0 includes view_scout_information_banner once. Its binding is stored in
        // slot 3.
        sIncludes.setIncludes(0, new String[]{"view_scout_information_banner"}, new int[]{3}, new int[]{R.layout.view_scout_information_banner});
        // Slots 1 and 3 have no id entry. Slot 1 is not looked up by id, and slot 3 is filled by
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.matching_label_area, 2);
        sViewsWithIds.put(R.id.filterBarMargin, 4);
        sViewsWithIds.put(R.id.matchingLabelMargin, 5);
        sViewsWithIds.put(android.R.id.list, 6);
        sViewsWithIds.put(R.id.filterBar, 7);
        sViewsWithIds.put(R.id.buttonBar, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }

    /**
     * Entry point for callers. The private constructor exists so the mapped array can reach super
     * before any field is set.
     */
    public FragmentJobOfferPostListBindingImpl(DataBindingComponent ComponentMarker, View root) {
        // mapBindings returns 10 slots filled from the id table and includes. The casts below rely
        // on that index layout, and a view of another type throws ClassCastException.
        this(ComponentMarker, root, mapBindings(ComponentMarker, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentJobOfferPostListBindingImpl(DataBindingComponent ComponentMarker, View root, Object[] bindings) {
        // Super order: button bar 8, filter bar 7, margin 4, list 6, label area 2, label margin 5,
        // progress 9, banner 3. Three View parameters take slots 4, 2 and 5, so only the order
        // keeps them apart.
        super(ComponentMarker, root, (JobOfferListButtonBarView) bindings[8], (JobofferListFilterBarView) bindings[7], (View) bindings[4], (ListView) bindings[6], (View) bindings[2], (View) bindings[5], (ProgressBar) bindings[9], (ScoutBannerBinding) bindings[3]);
        // All bits are set until invalidateAll below replaces them with 0x2.
        mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // the included banner binding reports its changes to this binding
        ViewDataBinding binding = scoutBanner;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        // Stores this binding on the root view so it can be fetched from the view later.
        root.setTag(BindingTags.dataBinding, this);
        // Called last, after the tag is set, so the rebind it requests finds the banner already
        // linked.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Both bits go at once. For example, 0x3 after an invalidation and a banner change
                // becomes 0.
                mDirtyFlags = 0;
        }
        // The banner is processed after this binding's flags are cleared, even when they were
        // already zero.
        scoutBanner.P0();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the banner also counts, even when this binding's own flags are
        // clear.
        if (scoutBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and 0x1 is kept for banner changes, so both pending
            // gives 0x3.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the banner before scheduling, so one rebind pass covers both bindings.
        scoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        // Local field 0 is the observed banner binding.
        case 0 :
            // The cast assumes local field 0 holds a ScoutBannerBinding.
            return onChangeScoutBanner((ScoutBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScoutBanner(ScoutBannerBinding ScoutBanner, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORed so that a pending full-refresh bit 0x2 is kept.
                    mDirtyFlags |= 0x1L;
            }
            // Returns true only for field id 0; every other field id returns false.
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same owner, so both bindings follow one lifecycle.
        scoutBanner.setLifecycleOwner(lifecycleOwner);
    }
}
