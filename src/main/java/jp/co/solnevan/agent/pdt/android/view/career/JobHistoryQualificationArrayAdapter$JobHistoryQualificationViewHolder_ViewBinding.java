/*
 * Binds the three views of one qualification row to its view holder and releases them again. The
 * constructor looks each view up by id under the given root and casts it to the type of the
 * holder's field. Butterknife throws if a view is missing or has another type, and the quoted
 * field name appears in the message. unbind undoes the binding once.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class JobHistoryQualificationArrayAdapter$JobHistoryQualificationViewHolder_ViewBinding implements Unbinder {
    public JobHistoryQualificationArrayAdapter.JobHistoryQualificationViewHolder target;

    public JobHistoryQualificationArrayAdapter$JobHistoryQualificationViewHolder_ViewBinding(JobHistoryQualificationArrayAdapter.JobHistoryQualificationViewHolder target, View source) {
        this.target = target;

        target.mQualificationRemoveButton = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_qualification_remove_button, "field 'mQualificationRemoveButton'"), R.id.under_layer_qualification_remove_button, "field 'mQualificationRemoveButton'", ImageButton.class);
        target.mQualificationNameEdit = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_qualification_name_edit, "field 'mQualificationNameEdit'"), R.id.under_layer_qualification_name_edit, "field 'mQualificationNameEdit'", EditText.class);
        target.mQualificationYMText = Utils.castView(Utils.findRequiredView(source, R.id.under_layer_qualification_ym_text, "field 'mQualificationYMText'"), R.id.under_layer_qualification_ym_text, "field 'mQualificationYMText'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind finds
        // null and throws instead of clearing twice. After unbinding, the holder's view fields are
        // null and must not be used.
        JobHistoryQualificationArrayAdapter.JobHistoryQualificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQualificationRemoveButton = null;
        target.mQualificationNameEdit = null;
        target.mQualificationYMText = null;
    }
}
