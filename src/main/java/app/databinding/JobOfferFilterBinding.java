/*
 * Binds a job offer filter bar in which four check boxes are each paired with a text label inside
 * a LinearLayout root. Construction maps the layout's views into a 10-slot array by id, tags the
 * root with this binding and then forces one rebind. Dirty state lives in mDirtyFlags and is
 * guarded by the binding's monitor: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferFilterBinding extends LayoutBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
     * nine ids fill slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.job_offer_post_jf_list_filter_bar, 1);
        sViewsWithIds.put(R.id.check_jf_closed_filter, 2);
        sViewsWithIds.put(R.id.text_jf_closed_filter, 3);
        sViewsWithIds.put(R.id.check_jf_select_filter, 4);
        sViewsWithIds.put(R.id.text_jf_select_filter, 5);
        sViewsWithIds.put(R.id.check_jf_scout_filter, 6);
        sViewsWithIds.put(R.id.text_jf_scout_filter, 7);
        sViewsWithIds.put(R.id.check_jf_interview_filter, 8);
        sViewsWithIds.put(R.id.text_jf_interview_filter, 9);
    }

    public JobOfferFilterBinding(DataBindingComponent C, View root) {
        this(C, root, mapBindings(C, root, 10, null, sViewsWithIds));
    }

    private JobOfferFilterBinding(DataBindingComponent C, View root, Object[] bindings) {
        super(0, root, C);
        CheckBox closedCheck = (CheckBox) bindings[2];
        CheckBox interviewCheck = (CheckBox) bindings[8];
        CheckBox scoutCheck = (CheckBox) bindings[6];
        CheckBox selectCheck = (CheckBox) bindings[4];
        ConstraintLayout filterBar = (ConstraintLayout) bindings[1];
        TextView closedText = (TextView) bindings[3];
        TextView interviewText = (TextView) bindings[9];
        TextView scoutText = (TextView) bindings[7];
        TextView selectText = (TextView) bindings[5];

            // This value is replaced at once, because invalidateAll below sets the flags to 1, so
            // a new binding reports pending bindings until executeBindings runs.
            mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under BindingTags.dataBinding, so code holding only
        // the view can find the binding.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No view is updated here; clearing the flags is the whole effect, after which
                // hasPendingBindings returns false.
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }
}
