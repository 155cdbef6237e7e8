/*
 * Concrete header binding over the SvgHeaderBinding views, with no variables: T0 sets the single
 * pending bit and calls Y0, O0 clears it, R0 reports it, and W0 never marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caverock.androidsvg.SVGImageView;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferPostCassetteHeaderBinding extends SvgHeaderBinding {
    public static final SparseIntArray viewIndexes;

    /**
     * 0x1 while a refresh is pending; the constructor does not set it, so it starts at 0.
     */
    public long dirtyFlags;

    /**
     * Forwards all views to SvgHeaderBinding in the same order it receives them.
     */
    public JobOfferPostCassetteHeaderBinding(Object bindingComponent, View root, ConstraintLayout background, TextView jobFocusDescription, SVGImageView closeIcon, TextView jobFocusTitle) {
        super(bindingComponent, root, background, jobFocusDescription, closeIcon, jobFocusTitle);
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x1;
        }
        Y0();
    }
    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    static {
        // Maps the icon, title and description ids to binding slots 1 to 3.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.job_offer_post_jf_cassette_header_icon, 1);
        viewIndexes.put(R.id.job_offer_post_jf_cassette_header_title, 2);
        viewIndexes.put(R.id.job_offer_post_jf_cassette_header_description, 3);
    }
}
