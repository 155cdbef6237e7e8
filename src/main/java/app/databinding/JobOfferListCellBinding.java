/*
 * Binds one list cell layout. A static table maps 54 view IDs to slots 3–56 of a 57-entry array,
 * and the data binding runtime fills that array from the inflated tree. The private constructor
 * then hands the slots to the base class in that class's parameter order. One included row binding
 * sits in slot 2 and is kept in viewGuestion, and each override except W0 also forwards to it.
 * mDirtyFlags is a bit set: value 2 marks a full invalidation, and bit 1 is set by W0 when local
 * field 0 reports property 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

public final class JobOfferListCellBinding extends ViewJobofferBookMarkListExpandLayoutBinding {

    // The included view_guestion row (slot 2) the base class holds
    private final RelativeContainerBinding viewGuestion = filterSection;
    /**
     * Sized 57 to match the array built by mapBindings. Slot 0 is the root ConstraintLayout, slot
     * 1 the LinearLayout holding the include, slot 2 the included binding, and slots 3–56 the
     * ID-mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(57);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits. In this class they are written under synchronized(this) everywhere
     * except the constructor.
     */
    public long mDirtyFlags;

    static {
        // Declares that the view in slot 1 contains one include of layout view_guestion, with its
        // binding stored in slot 2. This makes mapBindings create a nested binding for that
        // include rather than treat it as a plain view.
        sIncludes.setIncludes(1, new String[]{"view_guestion"}, new int[]{2}, new int[] { R.layout.view_guestion });
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view ID to its array slot. These slot numbers must agree with the
        // indexes the private constructor reads, or a view reaches the wrong parameter or fails
        // its cast.
        JobOfferListCellBinding.sViewsWithIds.put(R.id.dummy_divider_for_animation, 3);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.send_date, 4);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.joboffer_list_cell, 5);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.icon_new, 6);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.unread, 7);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.corp_name_margin_top, 8);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.corp_name, 9);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.job_heading, 10);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.label_joboffer_card_confirm_done, 11);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.jobofferTags, 12);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.interviewCommit, 13);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.titleInterviewCommit, 14);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.valueInterviewCommit, 15);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.suffixInterviewCommit, 16);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.scout, 17);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.labelOffered, 18);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.labelIchiosi, 19);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.labelTeMatch, 20);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.labelNewJob, 21);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.recommendedLabel, 22);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.barrierDivider, 23);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.divider, 24);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.divider_margin_bottom, 25);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.ability_headline_icon, 26);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.ability_headline_title, 27);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.ability_headline_contents, 28);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.customer_pr_icon, 29);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.customer_pr_title, 30);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.customer_pr_comment, 31);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.biz_place_icon, 32);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.biz_place_title, 33);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.biz_place_contents, 34);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.salary_icon, 35);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.salary_title, 36);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.salary_contents, 37);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.paid_holidays_icon, 38);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.paid_holidays_title, 39);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.paid_holidays_contents, 40);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.working_time_icon, 41);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.working_time_title, 42);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.working_time_contents, 43);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.employee_count_icon, 44);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.employee_count_title, 45);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.employee_count_contents, 46);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.interview_count_icon, 47);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.interview_count_title, 48);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.interview_count_contents, 49);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.joboffer_list_condition, 50);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.button_contents, 51);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.bookmark_image, 52);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.bookmark, 53);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.joboffer_list_cell_subscription_button, 54);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.guideline, 55);
        JobOfferListCellBinding.sViewsWithIds.put(R.id.joboffer_list_check_box, 56);
    }

    public JobOfferListCellBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree once and returns the 57 slots described by sIncludes and
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 57, JobOfferListCellBinding.sIncludes, JobOfferListCellBinding.sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed as in sViewsWithIds.
    private JobOfferListCellBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are passed in the base class's parameter order, not in slot order: array[28] goes
        // first and the CheckBox comes from array[56]. A cast throws ClassCastException if a
        // layout change puts a different view type in a slot.
        super(dataBindingComponent, view, (TextView)array[28], (ImageView)array[26], (TextView)array[27], (TextView)array[34], (ImageView)array[32], (TextView)array[33], (Button)array[53], (ImageView)array[52], (TextView)array[9], (View)array[8], (TextView)array[31], (ImageView)array[29], (TextView)array[30], (View)array[24], (View)array[25], (View)array[3], (TextView)array[46], (ImageView)array[44], (TextView)array[45], (RelativeContainerBinding)array[2], (TextView)array[49], (ImageView)array[47], (TextView)array[48], (TextView)array[10], (CardView)array[5], (Button)array[54], (CheckBox)array[56], (JobOfferLabelView)array[50], (FrameLayout)array[12], (LinearLayout)array[11], (TextView)array[40], (ImageView)array[38], (TextView)array[39], (TextView)array[37], (ImageView)array[35], (TextView)array[4], (ImageView)array[7], (TextView)array[43], (ImageView)array[41], (TextView)array[42]);
        // Every bit is set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1L;
        final ViewDataBinding binding = this.viewGuestion;
        // Setting mContainingBinding makes the included binding's rebind requests go through this
        // binding, so both update in the same pass.
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout)array[0]).setTag((Object)null);
        ((LinearLayout)array[1]).setTag((Object)null);
        // Stores this binding on the root view under the BindingTags.dataBinding key, so it can be
        // fetched back from the view. The tags of the root and slot 1 views were cleared just
        // before.
        view.setTag(BindingTags.dataBinding, (Object)this);
        // Schedules the first bind, so the included row is populated without any caller asking for
        // it.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The lock covers only the reset. The included binding runs outside it, so a change that
        // arrives meanwhile sets new bits that survive until the next pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.viewGuestion);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are read under the lock. The included binding is asked only when those bits are
        // zero, because it tracks its own pending state.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.viewGuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 from W0 is dropped: flags of 3 become
            // 2.
            this.mDirtyFlags = 2L;
        }
        // The include is invalidated as well. Its own rebind request reaches this binding through
        // mContainingBinding.
        this.viewGuestion.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean W0(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only local field 0 is watched here; any other index reports no change.
        if (localFieldId != 0) {
            return false;
        }
        // Property 0 on that field sets bit 1 and returns true, so flags of 2 become 3. Any other
        // property ID leaves the flags alone and returns false.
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
        // The include receives the same owner, so its observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.viewGuestion.setLifecycleOwner(lifecycleOwner);
    }
}
