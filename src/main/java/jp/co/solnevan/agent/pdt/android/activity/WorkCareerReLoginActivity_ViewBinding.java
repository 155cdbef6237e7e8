/*
 * Connects WorkCareerReLoginActivity's three view fields to the views in its layout and routes
 * editor actions from the password field to the activity's onEditorAction; unbind reverses this,
 * and only once.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

public class WorkCareerReLoginActivity_ViewBinding implements Unbinder {
    public WorkCareerReLoginActivity target;

    /**
     * Kept so unbind can detach the editor listener after the target's field has been cleared.
     */
    public View passwordView;

    public WorkCareerReLoginActivity_ViewBinding(final WorkCareerReLoginActivity target, View source) {
        this.target = target;

        View view;
        target.mButton = Utils.castView(Utils.findRequiredView(source, R.id.button_re_login, "field 'mButton'"), R.id.button_re_login, "field 'mButton'", Button.class);
        // A required lookup; a layout missing this id fails here with an exception naming the
        // field and method.
        view = Utils.findRequiredView(source, R.id.edittext_re_login_password, "field 'mLoginPassEditText' and method 'onEditorAction'");
        target.mLoginPassEditText = Utils.castView(view, R.id.edittext_re_login_password, "field 'mLoginPassEditText'", AppCompatEditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the action id is forwarded and the key event is dropped; the returned flag
                // decides whether the action is consumed.
                return target.onEditorAction(actionId);
            }
        });
        target.mWorkCareerJobSeekerName = Utils.castView(Utils.findRequiredView(source, R.id.work_career_job_seeker_name_text, "field 'mWorkCareerJobSeekerName'"), R.id.work_career_job_seeker_name_text, "field 'mWorkCareerJobSeekerName'", TextView.class);
    }

    @Override
    public final void unbind() {
        WorkCareerReLoginActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.mLoginPassEditText = null;
        target.mWorkCareerJobSeekerName = null;

        ((TextView) passwordView).setOnEditorActionListener(null);
        passwordView = null;
    }
}
