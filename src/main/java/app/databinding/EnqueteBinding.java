/*
 * Binding for a layout under a ConstraintLayout root with a close button, titles, eight rows each
 * made of a container, a checkbox image and a text, a warning text and a send button. mapBindings
 * fills 34 slots from the id table. The constructor hands 19 of them to MainLayoutBase: the rows,
 * their checkbox images, the warning text, close and send. The titles, message area, line and row
 * text views are located but not kept. With no variables, its bind cycle only sets and clears a
 * one-bit dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class EnqueteBinding extends MainLayoutBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 33 in table order, and slot 0 is left for the root, which is why 34
        // is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.message_layout, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.sub_title1, 4);
        sViewsWithIds.put(R.id.sub_title2, 5);
        sViewsWithIds.put(R.id.enquete, 6);
        sViewsWithIds.put(R.id.line, 7);
        // Each row takes three consecutive slots in the order container, checkbox image, text, for
        // example industry at 8, 9 and 10, up to employee number at 29, 30 and 31.
        sViewsWithIds.put(R.id.industry, 8);
        sViewsWithIds.put(R.id.industry_checkbox, 9);
        sViewsWithIds.put(R.id.industry_text, 10);
        sViewsWithIds.put(R.id.working_place, 11);
        sViewsWithIds.put(R.id.working_place_checkbox, 12);
        sViewsWithIds.put(R.id.working_place_text, 13);
        sViewsWithIds.put(R.id.job, 14);
        sViewsWithIds.put(R.id.job_checkbox, 15);
        sViewsWithIds.put(R.id.job_text, 16);
        sViewsWithIds.put(butterknife.R.id.time, 17);
        sViewsWithIds.put(R.id.time_checkbox, 18);
        sViewsWithIds.put(R.id.time_text, 19);
        sViewsWithIds.put(R.id.job_category, 20);
        sViewsWithIds.put(R.id.job_category_checkbox, 21);
        sViewsWithIds.put(R.id.job_category_text, 22);
        sViewsWithIds.put(R.id.income, 23);
        sViewsWithIds.put(R.id.income_checkbox, 24);
        sViewsWithIds.put(R.id.income_text, 25);
        sViewsWithIds.put(R.id.required_ability_experience, 26);
        sViewsWithIds.put(R.id.required_ability_experience_checkbox, 27);
        sViewsWithIds.put(R.id.required_ability_experience_text, 28);
        sViewsWithIds.put(R.id.employee_number, 29);
        sViewsWithIds.put(R.id.employee_number_checkbox, 30);
        sViewsWithIds.put(R.id.employee_number_text, 31);
        sViewsWithIds.put(R.id.warning_text, 32);
        sViewsWithIds.put(R.id.send_button, 33);
    }

    public long mDirtyFlags = -1L;

    public EnqueteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    private EnqueteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in alphabetical order of view name, not slot order, so each cast index
        // must match its comment. A wrong index either throws ClassCastException on a type
        // mismatch or silently binds the wrong view.
        super(bindingComponent, root,
                (ImageView) bindings[1] /* closeButton */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[29] /* employeeNumber */,
                (ImageView) bindings[30] /* employeeNumberCheckbox */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[23] /* income */,
                (ImageView) bindings[24] /* incomeCheckbox */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8] /* industry */,
                (ImageView) bindings[9] /* industryCheckbox */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14] /* job */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[20] /* jobCategory */,
                (ImageView) bindings[21] /* jobCategoryCheckbox */,
                (ImageView) bindings[15] /* jobCheckbox */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[26] /* requiredAbilityExperience */,
                (ImageView) bindings[27] /* requiredAbilityExperienceCheckbox */,
                (FrameLayout) bindings[33] /* sendButton */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[17] /* time */,
                (ImageView) bindings[18] /* timeCheckbox */,
                (TextView) bindings[32] /* warningText */,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11] /* workingPlace */,
                (ImageView) bindings[12] /* workingPlaceCheckbox */
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because nothing else is tracked; the rebind request leads to
            // executeBindings clearing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The constructor's invalidateAll leaves 0x1 here, so this is true until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Returns false for every id, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
