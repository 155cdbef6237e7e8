/*
 * Binds a feedback sheet whose views are handed in ready-made and forwarded to
 * RecyclerListBinding, with no variables and no observed fields. The only state is mDirtyFlags,
 * read and written under this object's lock. invalidateAll sets it to 1 and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Feedback sheet with a header, a scrolling body and a list. No expressions are bound, so a rebind
 * only resets the dirty flag.
 */
public final class ViewJobofferDetailMatchingFeedbackReasonBindingImpl extends RecyclerListBinding {

    /**
     * Slots 1 to 10 by view ID. Only five views reach the base constructor, and the others get no
     * field.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.matching_feedback_header, 1);
        VIEWS_WITH_IDS.put(R.id.close_button, 2);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_title, 3);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_information, 4);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_note, 5);
        // This ID comes from another package's R class rather than the app's own.
        VIEWS_WITH_IDS.put(com.adobe.marketing.mobile.R.id.scrollView, 6);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_body, 7);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_list, 8);
        VIEWS_WITH_IDS.put(R.id.matching_feedback_warning, 9);
        VIEWS_WITH_IDS.put(R.id.send_feedback, 10);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until
     * invalidateAll runs. Any non-zero value counts as pending.
     */
    public long mDirtyFlags;

    /**
     * Touches no view and only drops the pending mark, so after invalidateAll and then
     * executeBindings the flag is back to 0.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        // Called outside the lock and after the flag is set, so a rebind that starts at once
        // already finds hasPendingBindings true.
        requestRebind();
    }

    // this layout observes no fields
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Returning false for every local field means no observed change ever sets the flag; only
        // invalidateAll does.
        return false;
    }

    public ViewJobofferDetailMatchingFeedbackReasonBindingImpl(Object bindingComponent, View root, ImageButton closeButton,
            ConstraintLayout matchingFeedbackBody, RecyclerView matchingFeedbackList, TextView matchingFeedbackTitle,
            Button sendFeedback) {
        // Each view is forwarded in the order it arrives, closeButton first and sendFeedback last.
        super(bindingComponent, root, closeButton, matchingFeedbackBody, matchingFeedbackList, matchingFeedbackTitle,
                sendFeedback);
    }
}
