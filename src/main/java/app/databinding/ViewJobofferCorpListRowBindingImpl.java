/*
 * Binds one job offer list row whose only observed field is the included card. The constructor
 * hands VIEW_IDS and INCLUDED_LAYOUTS to V0, casts the returned slots for the superclass, links
 * the card back to this binding, tags the root and then calls T0. Pending state lives in
 * dirtyFlags, guarded by this object's lock. O0, R0, T0 and Z0 each act on this binding first and
 * then make the same call on includedCardBinding. Changes reported through W0 for local field 0
 * set bit 0x1, while T0 sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

/**
 * Item binding for a job offer row. The card in slot 2 is an included layout, and its changes come
 * back through local field 0.
 */
public final class ViewJobofferCorpListRowBindingImpl extends JobOfferItemBinding{

    /**
     * Sized for the 41 slots given to V0. Slot 0 is the root, 1 is the LinearLayout, 2 is the
     * included card, and 3 to 40 come from VIEW_IDS.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(41);
    /**
     * Maps each view id in the layout to a slot number from 3 to 40, and the constructor casts the
     * bindings at those numbers; for example R.id.corp_name is slot 12 and becomes a TextView.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set. The constructor's T0 call then replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    /**
     * 41 matches the INCLUDED_LAYOUTS size and is one more than the highest slot VIEW_IDS uses,
     * 40.
     */
    public ViewJobofferCorpListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 41, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Receives the views mapped from the layout by V0.
    private ViewJobofferCorpListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot VIEW_IDS gives that view, and each cast must match the
        // view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[29], (ImageView) bindings[27],
                (TextView) bindings[32], (TextView) bindings[34],
                (Group) bindings[33], (ImageView) bindings[30],
                (Button) bindings[38], (ImageView) bindings[37],
                (TextView) bindings[12], (View) bindings[11],
                (View) bindings[25], (View) bindings[26],
                (RelativeLayout) bindings[15], (ConstraintLayout) bindings[0],
                (TextView) bindings[13], (JobOfferLabelView) bindings[36],
                (TextView) bindings[21], (ImageView) bindings[6],
                (TextView) bindings[20], (TextView) bindings[22],
                (CardView) bindings[3], (Group) bindings[9],
                (FrameLayout) bindings[8], (RelativeContainerBinding) bindings[2],
                (TextView) bindings[23], (TextView) bindings[19],
                (ImageView) bindings[10], (TextView) bindings[17]);
        // Slot 0 is the root layout and slot 1 the LinearLayout holding the include; both get
        // their tags set to null, and slot 1 is not kept in any field.
        this.rootConstraintLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The card comes from slot 2 through the superclass. O0, R0, T0 and Z0 call the card
        // without this null check, so they rely on slot 2 holding a binding.
        ViewDataBinding binding = this.includedCardBinding;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        // Stores this binding on the root under BindingTags.dataBinding, so it can be read back
        // with getTag.
        root.setTag(BindingTags.dataBinding, this);
        // Called last, because T0 reaches the included card and that must already be assigned.
        T0();
    }


    /**
     * Resets dirtyFlags to 0 and then calls P0 on the included card. No view values are written by
     * this binding itself, so a run only clears its pending bits.
     */
    @Override
    public final void O0() {
        // Only this binding's flags are cleared under the lock. The included card is handled after
        // the lock is released.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.includedCardBinding.P0();
    }


    /**
     * For example, with dirtyFlags at 0 the answer is whatever the card's R0 returns, and with 0x2
     * pending it returns true without asking the card.
     */
    @Override
    public final boolean R0() {
        // Dirty if either this binding or the included card has pending bits. The card is checked
        // outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedCardBinding.R0()) {
            return true;
        }
        return false;
    }

    /**
     * Trace from construction: dirtyFlags goes from -1 to 0x2, the card's own T0 runs, and then Y0
     * is called on this binding.
     */
    @Override
    public final void T0() {
        synchronized (this) {
            // T0 uses bit 0x2. Bit 0x1 is left for card changes, so with both pending the value is
            // 0x3.
            this.dirtyFlags = 2L;
        }
        // The included card is reset before Y0 is called.
        this.includedCardBinding.T0();
        Y0();
    }

    /**
     * For example, W0(0, 0, card) sets bit 0x1 and returns true, W0(0, 3, card) returns false, and
     * W0(1, 0, x) returns false without reading x.
     */
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Only local field 0 is handled. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                // For local field 0 the object must be a RelativeContainerBinding, or the cast
                // throws ClassCastException before any flag changes.
                return onChangeIncludedCardBinding((RelativeContainerBinding) object, fieldId);
        }
        return false;
    }
    // Local field 0 is the included card binding; field id 0 marks it dirty.
    private boolean onChangeIncludedCardBinding(RelativeContainerBinding IncludedCardBinding, int fieldId) {
        // Only field id 0 counts. With 0x2 already pending the OR gives 0x3, and a repeat call
        // leaves 0x3 as it is.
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
        // The same owner goes to both this binding and the included card.
        super.Z0(lifecycleOwner);
        this.includedCardBinding.Z0(lifecycleOwner);
    }

    static {
        // The 2 must stay the slot the constructor casts to RelativeContainerBinding. The string
        // must name the same layout as R.layout.view_guestion.
        INCLUDED_LAYOUTS.setIncludes(1,
                new String[]{"view_guestion"},
                new int[]{2},
                new int[]{R.layout.view_guestion
                });
        // Slots 4, 5, 7 and others are mapped here but never handed to the superclass.
        VIEW_IDS = new SparseIntArray();
        // R.id.list_cell takes slot 3, which the constructor passes on as the CardView.
        VIEW_IDS.put(R.id.list_cell, 3);
        VIEW_IDS.put(R.id.label_no_apply, 4);
        VIEW_IDS.put(R.id.label_no_apply_text, 5);
        VIEW_IDS.put(R.id.label_no_apply_icon, 6);
        VIEW_IDS.put(R.id.touch_area_margin, 7);
        VIEW_IDS.put(R.id.no_apply_touch_area, 8);
        VIEW_IDS.put(R.id.no_apply_group, 9);
        VIEW_IDS.put(R.id.unread_icon, 10);
        VIEW_IDS.put(R.id.corp_name_margin_top, 11);
        VIEW_IDS.put(R.id.corp_name, 12);
        VIEW_IDS.put(R.id.job_heading, 13);
        VIEW_IDS.put(R.id.tags_area, 14);
        VIEW_IDS.put(R.id.interview_commit, 15);
        VIEW_IDS.put(R.id.title_interview_commit, 16);
        VIEW_IDS.put(R.id.value_interview_commit, 17);
        VIEW_IDS.put(R.id.suffix_interview_commit, 18);
        VIEW_IDS.put(R.id.scout, 19);
        VIEW_IDS.put(R.id.label_offered, 20);
        VIEW_IDS.put(R.id.label_ichioshi, 21);
        VIEW_IDS.put(R.id.label_te_match, 22);
        VIEW_IDS.put(R.id.recommended_label, 23);
        VIEW_IDS.put(R.id.barrier_divider, 24);
        VIEW_IDS.put(R.id.divider, 25);
        VIEW_IDS.put(R.id.divider_margin_bottom, 26);
        VIEW_IDS.put(R.id.assumed_annual_income_icon, 27);
        VIEW_IDS.put(R.id.assumed_annual_income_title, 28);
        VIEW_IDS.put(R.id.assumed_annual_income_contents, 29);
        VIEW_IDS.put(R.id.biz_place_icon, 30);
        VIEW_IDS.put(R.id.biz_place_title, 31);
        VIEW_IDS.put(R.id.biz_place_contents_1, 32);
        VIEW_IDS.put(R.id.biz_place_group, 33);
        VIEW_IDS.put(R.id.biz_place_contents_2, 34);
        VIEW_IDS.put(R.id.label_contents, 35);
        VIEW_IDS.put(R.id.job_offer_jf_list_condition, 36);
        VIEW_IDS.put(R.id.bookmark_image, 37);
        VIEW_IDS.put(R.id.bookmark_icon, 38);
        VIEW_IDS.put(R.id.guideline, 39);
        // Slot 40 is the last one, so a new view here would take slot 41 and both counts of 41, in
        // INCLUDED_LAYOUTS and in the V0 call, would have to grow with it.
        VIEW_IDS.put(R.id.job_offer_list_check_box, 40);
    }

}
