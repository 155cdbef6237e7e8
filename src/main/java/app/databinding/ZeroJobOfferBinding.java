/*
 * Concrete binding over a ConstraintLayout and an image view, with a map of two view ids to slots
 * 1 and 2. One dirty word is set to 1 by T0, cleared by O0 and tested by R0, and W0 returns false
 * for every change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ZeroJobOfferBinding extends ConstraintImageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.zero_job_offer, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.job_offer_post_jf_zero_icon, 2);
    }

    /**
     * The field has no initializer, so it starts at 0, and the constructor does not call T0. R0
     * therefore stays false until T0 runs.
     */
    public long mDirtyFlags;

    public ZeroJobOfferBinding(View p0, ImageView imageJobOfferZeroJfPostIcon,
            ConstraintLayout zeroJobOffer, Object p1) {
        // p0 is the View here and p1 is the trailing Object. Both go to the superclass unchanged,
        // with the image and the layout between them.
        super(p0, imageJobOfferZeroJfPostIcon, zeroJobOffer, p1);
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
            mDirtyFlags = 1L;
        }
        // Y0 runs after the lock is released, once the word has been set to 1.
        Y0();
    }

    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        // Returns false for any index, value or object, so no change notice marks this binding
        // dirty.
        return false;
    }

}
