/*
 * Connects the job offer detail layout to a GalsaNexViewModel through one nested tab binding. The
 * public constructor lets mapBindings fill a 13-slot array from the include table and the id
 * table, and the private constructor casts those slots by position into the base fields.
 * setViewModel, invalidateAll and W0 only set bits in mDirtyFlags under the object lock and then
 * request a rebind. executeBindings later takes a snapshot of the bits, hands the model to
 * tabCompanyInfo when bit 0x2 or 0x4 is set, and flushes that include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import app.viewmodel2.GalsaNexViewModel;
import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSofKeyCoordinatorLayout;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexStickyScrollView;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;

/**
 * Binding for the job offer detail screen. It maps 13 view slots and passes the view model into
 * the included view_use_cache layout.
 */
public final class GalsaNexActivityBindingImpl extends GalsaNexActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps layout view ids to their indexes in the array that mapBindings returns. Slots 0 to 2
     * are not listed, because the root, the app bar and the include are mapped through sIncludes
     * and view tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 from W0, 0x2 from setViewModel and 0x4 from invalidateAll. After construction
     * they are read and written only inside synchronized (this).
     */
    public long mDirtyFlags;

    static {
        // The AppBarLayout in slot 1 hosts the view_use_cache include, which becomes
        // tabCompanyInfo in slot 2. The id map therefore starts at 3.
        sIncludes.setIncludes(1, new String[]{"view_use_cache"}, new int[]{2}, new int[] { R.layout.view_use_cache });
        sViewsWithIds = new SparseIntArray();
        // Each number is the array index that the private constructor casts. Changing a slot means
        // changing that cast too; for example, slot 3 must hold a
        // DetectableSofKeyCoordinatorLayout.
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.joboffer_detail_softkeylayout, 3);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.toolbar, 4);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.header_optional_area, 5);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.anchor_view, 6);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.custom_nested_scroll_view, 7);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.container, 8);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.floating_tab_layout_wrapper, 9);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.floating_tab_layout, 10);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.floating_footer_area, 11);
        GalsaNexActivityBindingImpl.sViewsWithIds.put(R.id.progress, 12);
    }

    public GalsaNexActivityBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // The view count of 13 must match sIncludes and cover slots 0 to 12.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, GalsaNexActivityBindingImpl.sIncludes, GalsaNexActivityBindingImpl.sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private GalsaNexActivityBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Each cast must match the layout's view type for its slot, or inflation throws.
        super(dataBindingComponent, view, (View)array[6], (LinearLayout)array[0], (GalsaNexStickyScrollView)array[7], (FrameLayout)array[11], (GalsaNexTabLayout)array[10], (LinearLayout)array[9], (DetectableSofKeyCoordinatorLayout)array[3], (GalsaNexTabBinding)array[2], (ProgressBar)array[12], (Toolbar)array[4]);
        // With all bits set, hasPendingBindings is true from the start. The invalidateAll call at
        // the end of this constructor narrows the value to 4.
        this.mDirtyFlags = -1L;
        // The root and the app bar are located through their tags during mapping, so those tags
        // are cleared once the views are captured.
        this.rootLayout.setTag((Object)null);
        final ViewDataBinding binding = this.tabCompanyInfo;
        // Registering this binding as the container sends the include's rebind requests here
        // instead of letting the include schedule its own.
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        ((AppBarLayout)array[1]).setTag((Object)null);
        view.setTag(BindingTags.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets a fresh bit and forces another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read after the flags are cleared, so a setViewModel call that races with this pass sets
        // 0x2 again and the next pass sees the newer model. A null model is handed on as null.
        final GalsaNexViewModel galsaNex = super.mViewModel;
        // The mask 0x6 covers bit 0x2 from setViewModel and bit 0x4 from invalidateAll. A field
        // change alone, bit 0x1, does not re-push the model.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.tabCompanyInfo.setViewModel(galsaNex);
        }
        // This runs every time, so the include flushes its own pending work even when nothing
        // changed here.
        this.tabCompanyInfo.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The include keeps separate flags, so pending work there counts even when this binding is
        // clean.
        if (this.tabCompanyInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-invalidate bit, and executeBindings tests it through the 0x6
            // mask.
            this.mDirtyFlags = 4L;
        }
        this.tabCompanyInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean W0(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Slot 0 is the only observed source. For example, W0(0, 0, x) sets 0x1 and returns true,
        // which asks for a rebind, while W0(0, 5, x) and W0(1, 0, x) set nothing and return false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow this screen's lifecycle.
        this.tabCompanyInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable final GalsaNexViewModel mGalsaNex) {
        // The model is stored before bit 0x2 is set, so the scheduled rebind reads the new value.
        this.mViewModel = mGalsaNex;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 8 is what observers of this binding receive; the base page binding reports
        // the same id for its model.
        super.notifyPropertyChanged(8);
        this.requestRebind();
    }
}
