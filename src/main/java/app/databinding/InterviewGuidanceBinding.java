/*
 * Concrete binding over the ScrollTextBinding views, with no variables of its own. One dirty bit
 * marks a pending refresh: T0 sets it and calls Y0, O0 clears it, and R0 reports whether it is
 * set. The static viewIndexes table maps six layout ids to binding slots 1 to 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class InterviewGuidanceBinding extends ScrollTextBinding {
    public static final SparseIntArray viewIndexes;
    /**
     * Stays 0 until T0 runs, because this constructor does not set it; 0x1 means a refresh is
     * pending.
     */
    public long dirtyFlags;

    public InterviewGuidanceBinding(View root, ScrollView scrollView, TextView footerText, TextView bodyText, TextView captionText, TextView buttonText, TextView titleText, Object bindingComponent) {
        super(root, scrollView, footerText, bodyText, captionText, buttonText, titleText, bindingComponent);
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
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.interview_filter_bar, 1);
        viewIndexes.put(R.id.interview_guidance_top_text, 2);
        viewIndexes.put(R.id.interview_guidance_title_text, 3);
        viewIndexes.put(R.id.interview_guidance_main_text, 4);
        viewIndexes.put(R.id.interview_guidance_button, 5);
        viewIndexes.put(R.id.interview_guidance_button_text, 6);
    }
}
