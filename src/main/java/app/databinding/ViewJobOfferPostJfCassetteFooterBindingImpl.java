/*
 * Footer binding for a job offer list with read-more, progress, end-of-list and error areas; it
 * binds no values. The public constructor maps eleven slots, and the private one passes five of
 * them to ThreeRowBase and clears the root's tag. Only then does the public constructor tag the
 * root and call invalidateAll. From there the flag is 1 until executeBindings clears it, and W0
 * declines every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import tags.BindingTags;

public final class ViewJobOfferPostJfCassetteFooterBindingImpl extends ThreeRowBase {

    /**
     * Ten slots here, so mapBindings below gets 11 to include the root at slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 cover read more with its text and icon, the progress area with its inner
        // view, end of list with its text, and the error area with two texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_read_more, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_read_more_text, 2);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_read_more_icon, 3);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_progress, 4);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.progress, 5);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_end_of_list, 6);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_end_of_list_text, 7);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_error, 8);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_error_text1, 9);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_footer_error_text2, 10);
    }

    /**
     * Starts at -1, so work is pending before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ViewJobOfferPostJfCassetteFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 must stay one more than the highest slot (10), or the last error text has no room.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
        // Runs after the private constructor returns, so the superclass already holds the views
        // when the binding is stored on the root.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    private ViewJobOfferPostJfCassetteFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed slots are 6 end of list, 8 error, 4 progress container, 1 read more and 3 its
        // icon. The text views (2, 7, 9, 10) and the inner progress view (5) are mapped but not
        // kept.
        super(bindingComponent, root,
                (android.widget.RelativeLayout) bindings[6] /* endOfList */,
                (android.widget.RelativeLayout) bindings[8] /* error */,
                (android.widget.RelativeLayout) bindings[4] /* progress */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1] /* readMore */,
                (android.widget.ImageView) bindings[3] /* readMoreIcon */
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, so the -1 from construction collapses to this one bit.
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    /**
     * Non-zero reads as pending: the flag is 1 from invalidateAll until executeBindings sets 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, since nothing is observed.
     */
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The pass only clears the flag; no view receives a value.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
