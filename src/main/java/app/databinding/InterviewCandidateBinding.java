/*
 * Binds a fourteen-slot layout whose views take no bound data, so W0 always returns false and O0
 * only clears dirtyFlags. The public constructor gets the slot array from V0 with viewIds. The
 * private constructor passes seven slots to ButtonsBinding, clears the tags of the LinearLayouts
 * in slots 0 and 1, stores itself on the root and calls T0. That leaves dirtyFlags at 0x1, which
 * R0 reports until O0 runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

public final class InterviewCandidateBinding extends ButtonsBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        // Ids cover slots 2 to 13 only; slots 0 and 1 have no entry and are cast to LinearLayout
        // in the private constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.interview_register_candidate_required_label, 2);
        viewIds.put(R.id.interview_register_candidate_title, 3);
        viewIds.put(R.id.interview_register_candidate_clear_button, 4);
        viewIds.put(R.id.interview_register_candidate_linear, 5);
        viewIds.put(R.id.interview_register_candidate_date_title, 6);
        viewIds.put(R.id.interview_register_candidate_date_edit, 7);
        viewIds.put(R.id.interview_register_candidate_time_linear, 8);
        viewIds.put(R.id.interview_register_candidate_time_title, 9);
        viewIds.put(R.id.interview_register_candidate_time_from_edit, 10);
        viewIds.put(R.id.interview_register_candidate_time_to_edit, 11);
        viewIds.put(R.id.interview_register_candidate_comment, 12);
        viewIds.put(R.id.candidate_row_separate, 13);
    }

    public long dirtyFlags = -1;

    public InterviewCandidateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 14, null, viewIds));
    }

    private InterviewCandidateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in the order 13, 4, 7, 2, 10, 11, 3. Slots 5, 6, 8, 9 and 12 are
        // mapped in viewIds but not kept by this binding. If the layout's view at one of these ids
        // has another type, the cast throws ClassCastException here.
        super(bindingComponent, root, (View) bindings[13], (Button) bindings[4], (TextView) bindings[7],
                (View) bindings[2], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        T0();
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
