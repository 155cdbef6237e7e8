/*
 * Concrete binding for a screen with a list view, a progress bar, an error area, a banner and four
 * buttons. It includes three child bindings and keeps one dirty word with a bit for each child (1,
 * 2, 4) and bit 8 for itself. T0 sets the word to 8 and calls T0 on each child, O0 clears it and
 * calls P0 on each child, and R0 is true if this binding or any child has set bits. W0 routes a
 * child's change notice by index to a handler that sets that child's bit, and Z0 passes the
 * lifecycle owner down to every child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.solnevan.agent.pdt.android.R;
import tags.BindingTags;

public final class JobSearchMasterListBinding extends JobOfferListBinding {

    public long mDirtyFlags = -1L;
    /**
     * For slot 1 the includes are the two notice layouts in slots 5 and 6; for slot 2 the include
     * is the header layout in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The count 16 equals the slot count passed to V0, so slots run from 0 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                1,
                new String[]{"view_railwayline_no_select_notice",
                        "view_railwayline_alert_notice"},
                new int[]{5, 6},
                new int[]{R.layout.view_railwayline_no_select_notice,
                        R.layout.view_railwayline_alert_notice});
        sIncludes.setIncludes(
                2,
                new String[]{"view_railwayline_header"},
                new int[]{4},
                new int[]{R.layout.view_railwayline_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_banner, 3);
        // The list view uses the platform id android.R.id.list, not an app id.
        sViewsWithIds.put(android.R.id.list, 7);
        sViewsWithIds.put(R.id.master_list_progress, 8);
        sViewsWithIds.put(R.id.layout_error, 9);
        sViewsWithIds.put(R.id.text_error_message, 10);
        sViewsWithIds.put(R.id.button_retry, 11);
        sViewsWithIds.put(R.id.master_list_footer, 12);
        sViewsWithIds.put(R.id.button_start_jobsearch_clear, 13);
        sViewsWithIds.put(R.id.button_select_location, 14);
        sViewsWithIds.put(R.id.button_start_jobsearch, 15);
    }

    public JobSearchMasterListBinding(androidx.databinding.DataBindingComponent p0, View p1) {
        // The count 16 covers slots 0 to 15, the highest being button_start_jobsearch at 15.
        this(p0, p1, ViewDataBinding.V0(p0, p1, 16, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private JobSearchMasterListBinding(androidx.databinding.DataBindingComponent p0, View p1, Object[] views) {
        // The arguments are taken out of slot order. Slot 6 becomes bannerView, slot 5 becomes
        // tabLayout and slot 4 becomes contentView, and each cast must match the object in that
        // slot or a ClassCastException is thrown.
        super(p0, p1,
                (Button) views[11],
                (Button) views[14],
                (Button) views[15],
                (Button) views[13],
                (RelativeLayout) views[9],
                (ListView) views[7],
                (View) views[3],
                (RelativeLayout) views[12],
                (ProgressBar) views[8],
                (ButtonBinding) views[6],
                (AppBarLayout) views[2],
                (ViewRailwaylineNoSelectNoticeBinding) views[5],
                (TextView) views[10]
                , (JobOfferSwitchBinding) views[4]
        );
        ((LinearLayout) views[0]).setTag(null);
        ((CoordinatorLayout) views[1]).setTag(null);
        // Each included binding is null-checked before it is pointed back at this binding as its
        // containing binding.
        if (this.bannerView != null) {
            this.bannerView.mContainingBinding = this;
        }
        ((AppBarLayout) views[2]).setTag(null);
        if (this.tabLayout != null) {
            this.tabLayout.mContainingBinding = this;
        }
        if (this.contentView != null) {
            this.contentView.mContainingBinding = this;
        }
        // Stores this binding on p1 under the BindingTags.dataBinding key, so getTag with that key
        // returns it.
        p1.setTag(BindingTags.dataBinding, this);
        // T0 runs only after super has stored the three child bindings, because it calls T0 on
        // each of them.
        T0();
    }

    @Override
    public final void O0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's word first, then calls P0 on the children in the order content,
        // tab, banner.
        this.contentView.P0();
        this.tabLayout.P0();
        this.bannerView.P0();
    }

    @Override
    public final boolean R0() {
        synchronized (this) {
            // Own bits are checked first under the lock. The children are then asked in the order
            // content, tab, banner, and the first true answer ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentView.R0()) {
            return true;
        }
        if (this.tabLayout.R0()) {
            return true;
        }
        if (this.bannerView.R0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it in, so child bits set earlier are dropped: a word of
            // 5 becomes 8.
            mDirtyFlags = 8;
        }
        this.contentView.T0();
        this.tabLayout.T0();
        this.bannerView.T0();
        Y0();
    }

    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        // p0 is the child index: 2 is contentView, 1 is tabLayout and 0 is bannerView. Any other
        // index returns false and leaves the flags unchanged.
        switch (p0) {
            case 2:
                return handleContentView((JobOfferSwitchBinding) p2, p1);

            case 1:
                return handleTabLayout((ViewRailwaylineNoSelectNoticeBinding) p2, p1);

            case 0:
                return handleBannerView((ButtonBinding) p2, p1);

        }

        return false;
    }

    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner p0) {
        // Calls super first, then each child in the order content, tab, banner.
        super.Z0(p0);
        this.contentView.Z0(p0);
        this.tabLayout.Z0(p0);
        this.bannerView.Z0(p0);
    }

    private boolean handleBannerView(ButtonBinding data, int p1) {
        // Only p1 == 0 counts: it ORs in bit 1 and returns true, so a word of 8 becomes 9. Any
        // other p1 changes nothing and returns false.
        boolean flag = true;
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private boolean handleTabLayout(ViewRailwaylineNoSelectNoticeBinding data, int p1) {
        // Same pattern with bit 2: a word of 9 becomes 11.
        boolean flag = true;
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private boolean handleContentView(JobOfferSwitchBinding data, int p1) {
        // Same pattern with bit 4: a word of 11 becomes 15, with every child bit and the own bit
        // set.
        boolean flag = true;
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

}
