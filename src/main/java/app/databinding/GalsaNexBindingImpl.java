/*
 * Binds a fragment layout whose root is a coordinator layout and which includes one nested tab
 * binding, viewUseCache, with pending work kept as bits in dirtyFlags. Bit 0x1 is set when the
 * included binding reports field 0 changed, 0x2 when setViewModel runs, and 0x4 when T0 resets
 * everything. O0 takes the bits and, when 0x2 or 0x4 is among them, hands the current view model
 * down to viewUseCache before calling its P0. T0, R0 and Z0 also forward to the included binding,
 * so the two bindings move in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSofKeyCoordinatorLayout;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexStickyScrollView;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;
import app.viewmodel2.GalsaNexViewModel;

public final class GalsaNexBindingImpl extends GalsaNexFragmentBinding {

    /**
     * One include: the view in slot 1, cast to AppBarLayout below, holds the layout
     * view_use_cache, whose binding lands in slot 2, cast to GalsaNexTabBinding in the private
     * constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Starts at -1, with every bit set; the constructor's T0 call replaces it with 4.
     */
    public long dirtyFlags = -1;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"view_use_cache"},
                        new int[]{2}, new int[]{
                        R.layout.view_use_cache});
        // Gives each id-only view its slot number; the private constructor casts slots 3 to 9 by
        // these numbers, e.g. R.id.progress maps to 9, which becomes the ProgressBar argument.
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(R.id.anchor_view, 3);
            VIEW_INDEX_MAP.put(R.id.custom_nested_scroll_view, 4);
            VIEW_INDEX_MAP.put(R.id.container_page, 5);
            VIEW_INDEX_MAP.put(R.id.floating_tab_layout_wrapper, 6);
            VIEW_INDEX_MAP.put(R.id.floating_tab_layout, 7);
            VIEW_INDEX_MAP.put(R.id.floating_footer_area, 8);
            VIEW_INDEX_MAP.put(R.id.progress, 9);
        }
    }
    public GalsaNexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 10, INCLUDES, VIEW_INDEX_MAP));
    }
    private GalsaNexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root coordinator layout and slot 2 the included tab binding; the casts
        // follow the superclass constructor's parameter order, not slot order.
        super(
            bindingComponent, root, (View) bindings[3], (GalsaNexStickyScrollView) bindings[4]
                    , (FrameLayout) bindings[8], (GalsaNexTabLayout) bindings[7]
                    , (LinearLayout) bindings[6], (DetectableSofKeyCoordinatorLayout) bindings[0]
                    , (GalsaNexTabBinding) bindings[2], (ProgressBar) bindings[9]  );
        coordinatorLayout.setTag(null);
        if (viewUseCache != null) {
            // Records this binding as the container of the included one.
            this.viewUseCache.mContainingBinding = this;
        }
        ((AppBarLayout) bindings[1]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Leaves the full-refresh bit 0x4 pending for the first O0 pass.
        T0();
    }


    @Override
    public final void O0() {
        // The bits are copied and cleared under the lock, so a bit that another thread sets after
        // the copy stays for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalsaNexViewModel viewModel = this.viewModel;
        // 0x6 covers the setViewModel bit 0x2 and the T0 bit 0x4; after the constructor the flags
        // are 4, 4 & 6 = 4, so the view model is passed down, while a change in viewUseCache alone
        // gives 1 & 6 = 0 and skips this step.
        if ((dirtyFlags & 0x6) != 0) {


                this.viewUseCache.setViewModel(viewModel);
        }
        // Runs on every pass, whatever bits were taken, so the included binding handles its own
        // pending work.
        this.viewUseCache.P0();
    }

    @Override
    public final boolean R0() {
        synchronized(this) {
            // Pending work exists when this binding has any bit set or when the included binding's
            // R0 says so.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewUseCache.R0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized(this) {
            // Assigns rather than ORs, dropping older bits; 4 alone suffices because O0's 0x6 mask
            // matches it.
            dirtyFlags = 4;
        }
        // The included binding is reset as well before Y0 is called.
        this.viewUseCache.T0();
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewUseCache((GalsaNexTabBinding) obj, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewUseCache(GalsaNexTabBinding ViewUseCache, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the included binding sets 0x1 and reports the change as handled;
            // other field ids are ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.Z0(lifecycleOwner);
        // The included binding receives the same lifecycle owner after the superclass has taken
        // it.
        this.viewUseCache.Z0(lifecycleOwner);
    }
    @Override
    public final void setViewModel(  GalsaNexViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next O0 pass this view model to viewUseCache.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(8);
        Y0();
    }

}
