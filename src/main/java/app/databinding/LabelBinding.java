/*
 * Concrete binding over a LinearLayout and a sub-layout view, with a static map of eleven view ids
 * to slots 1 to 11. One dirty word is set by T0, cleared by O0 and tested by R0, and W0 refuses
 * every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LabelBinding extends LinearViewBinding {

    /**
     * Slots run 1 to 11 with no gaps, one per id, leaving slot 0 unmapped.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.blue_label, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.blue_label_text, 2);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.red_label, 3);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.red_label_text, 4);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interviewCommit_label, 5);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.main_label_interviewCommit, 6);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.interviewCommit_label_text, 7);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.main_label_interviewCommit_text, 8);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.main_label_interviewCommit_suffix, 9);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.sub_description_label_text, 10);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.sub_description_label_line, 11);
    }

    /**
     * The field has no initializer, so it starts at 0, and the constructor does not call T0. R0
     * therefore stays false until T0 runs.
     */
    public long mDirtyFlags;

    public LabelBinding(Object p0, View p1, LinearLayout jobOfferWrapper, View subLayout) {
        // Passes all four arguments straight to the superclass and does nothing else, so no view
        // tag is set here.
        super(p0, p1, jobOfferWrapper, subLayout);
    }

    @Override
    public final void O0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean R0() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void T0() {
        synchronized (this) {
            // Assigns exactly 1 rather than OR-ing, so after T0 the word is 1 whatever it held
            // before. Y0 then runs after the lock is released.
            mDirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        // Returns false for any index, value or object, so no change notice marks this binding
        // dirty.
        return false;
    }

}
