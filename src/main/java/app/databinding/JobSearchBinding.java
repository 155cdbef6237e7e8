/*
 * Concrete binding for a job search screen built on ScrollDetailBinding, passing its nine views
 * straight up. It has no variables, so its state is one pending bit: T0 sets it before calling Y0,
 * O0 clears it and R0 reports it, while W0 always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobSearchBinding extends ScrollDetailBinding {
    public static final SparseIntArray viewIndexes;

    /**
     * 0 after construction, because this constructor does not set it; 0x1 after T0 and 0 again
     * after O0.
     */
    public long dirtyFlags;

    public JobSearchBinding(Object bindingComponent, View root, Button button, LinearLayout footer, ImageView footerIcon, TextView footerTitle, RelativeLayout footerTitleContainer, RelativeLayout jobSearchMainContents, FrameLayout list, ScrollView scrollView, ProgressBar progress) {
        super(bindingComponent, root, button, footer, footerIcon, footerTitle, footerTitleContainer, jobSearchMainContents, list, scrollView, progress);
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
        // The check runs under the same lock that T0 and O0 take when they write the flags.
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
        // Eleven ids map to slots 1 to 11, with each slot number used once.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.jobSearchMainContents, 1);
        viewIndexes.put(R.id.jobsearch_condition_head, 2);
        viewIndexes.put(R.id.container_jobsearch_footer, 3);
        viewIndexes.put(R.id.container_jobsearch_main_content, 4);
        viewIndexes.put(R.id.container_jobsearch_apply_content, 5);
        viewIndexes.put(R.id.jobsearch_history_bar, 6);
        viewIndexes.put(R.id.button_clear_jobsearch_condition, 7);
        viewIndexes.put(R.id.button_start_jobsearch, 8);
        viewIndexes.put(R.id.button_start_search_image, 9);
        viewIndexes.put(R.id.button_start_search_text, 10);
        viewIndexes.put(R.id.progress, 11);
    }
}
