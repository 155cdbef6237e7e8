/*
 * Binds a layout with a linear layout root, an edit text, a counter text view and a reply button,
 * with nothing bound from data. dirtyFlags only records whether a refresh was requested: T0 sets
 * it, O0 clears it, R0 reports it, and W0 observes no fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class InterviewRegisterBindingImpl extends ViewInterviewRegisterOtherLayoutBinding {

    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Starts at -1; the constructor's T0 call sets it to 1.
     */
    public long dirtyFlags = -1;
    static {
        // Slot numbers for the id-only views; slot 0 is the root linear layout.
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(R.id.interview_register_candidate_other_edit, 1);
            VIEW_INDEX_MAP.put(R.id.work_career_counter_container, 2);
            VIEW_INDEX_MAP.put(R.id.interview_register_candidate_summary_counter, 3);
            VIEW_INDEX_MAP.put(R.id.interview_register_candidate_message_max_length, 4);
            VIEW_INDEX_MAP.put(R.id.interview_register_candidate_button_reply, 5);
        }
    }
    public InterviewRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 6, null, VIEW_INDEX_MAP));
    }
    private InterviewRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots 5, 1 and 3 in the order the superclass constructor takes them: button, edit
        // text, text view.
        super(
            bindingComponent, root, (Button) bindings[5], (EditText) bindings[1]
                    , (TextView) bindings[3]  );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        // No view depends on data, so a pass only clears the pending bit.
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public final void T0() {
        synchronized(this) {
            // 1 is the only bit this binding uses.
            dirtyFlags = 1;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }

}
