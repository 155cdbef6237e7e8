/*
 * Binds the top screen, whose own views carry no bound values, and keeps the included drawer
 * binding in step with it. The static tables say where each id-mapped view and the drawer include
 * land among the binding slots, and the constructor hands the views to MainBaseBinding.
 * Invalidation, pending checks, rebinds and the lifecycle owner are all forwarded to pagerDrawer.
 * mDirtyFlags records a full invalidation or a drawer change until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

/**
 * Binding whose only child binding is the included drawer_top layout (pagerDrawer). It declares no
 * variables.
 */
public final class ActivityTopBindingImpl extends MainBaseBinding {

    /**
     * The size is 12 because the highest slot used is 11 and the root is 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);

    public static final SparseIntArray VIEW_IDS;

    /**
     * Has no initializer, so it is 0 until invalidateAll or a drawer change sets a bit. Every read
     * and write of it happens under the lock on this.
     */
    public long mDirtyFlags;

    static {
        // The include takes slot 3. The id-mapped views take 2 and 4 to 11, and no two entries may
        // share a slot.
        INCLUDES.setIncludes(0, new String[]{"drawer_top"}, new int[]{3}, new int[]{R.layout.drawer_top});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar_under_line, 2);
        VIEW_IDS.put(R.id.toolbar_base, 4);
        VIEW_IDS.put(R.id.toolbar, 5);
        VIEW_IDS.put(R.id.toolbar_home_image, 6);
        VIEW_IDS.put(R.id.buttonSelect, 7);
        VIEW_IDS.put(R.id.history_edit_button, 8);
        VIEW_IDS.put(R.id.pager, 9);
        VIEW_IDS.put(R.id.top_tab_layout, 10);
        VIEW_IDS.put(R.id.center_progress, 11);
    }

    /**
     * Takes every view ready-made and passes it straight to MainBaseBinding in the same order,
     * adding no state of its own.
     */
    public ActivityTopBindingImpl(Object bindingComponent, View root, Button actionMainButton, ProgressBar centerProgress, DrawerLayout drawerLayoutView, Button historyEditButton, DrawerTopBinding pagerDrawer, ViewPager2 pager, Toolbar toolbar, ImageView toolbarHomeImage, View toolbarUnderLine, DetectableSoftKeyLayout topLayout, TabLayout topTabLayout) {
        super(bindingComponent, root, actionMainButton, centerProgress, drawerLayoutView, historyEditButton, pagerDrawer, pager, toolbar, toolbarHomeImage, toolbarUnderLine, topLayout, topTabLayout);
    }

    @Override
    public final void executeBindings() {
        // The flags carry no view updates of their own. They are cleared, then the drawer child
        // rebinds.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs even when mDirtyFlags was already 0, so the drawer still gets its pass.
        executeBindingsOn(pagerDrawer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the drawer binding has work.
        if (pagerDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a change from observed local field localFieldId. Only field 0, the drawer
     * binding, is handled; any other index returns false without touching mDirtyFlags.
     */
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangePagerDrawer((DrawerTopBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Super sets the owner for this binding first, then the drawer gets the same owner, so its
        // observers follow this screen's lifecycle.
        pagerDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 a drawer change. Both are cleared together in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the drawer also rebinds in full on the next pass.
        pagerDrawer.invalidateAll();
        // Scheduled after both this binding and the drawer are marked, so the pass that follows
        // covers the drawer as well.
        requestRebind();
    }

    /**
     * Only field id 0 sets the bit. Other field ids return false.
     */
    private boolean onChangePagerDrawer(DrawerTopBinding PagerDrawer, int fieldId) {
        switch (fieldId) {
            // field id 0 means that every property changed
            case 0: {
                synchronized (this) {
                    // ORed so that a pending 0x2 from invalidateAll survives. For example, 0x2
                    // becomes 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
