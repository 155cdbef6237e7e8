/*
 * Abstract binding for a dialog-style layout that holds two buttons, a message text and three
 * nested bindings for included layouts, all fixed at construction. The static inflate method
 * builds a concrete instance from fragment_job_offer_list_filter_setting.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final CheckBoxGroupBinding buttonBar;

    public final Button primaryButton;

    public final TextView messageText;

    public final CheckboxPairBinding footer;

    public final Button secondaryButton;

    public final FilterCheckBoxesBinding titleBar;

    public DialogActionBinding(Object obj, View view,
            Button primaryBtn, Button secondaryBtn, CheckBoxGroupBinding buttonBarBinding,
            TextView messageTextView, FilterCheckBoxesBinding titleBarBinding, CheckboxPairBinding footerBinding) {
        // The leading 3 differs from the 0 that the other abstract bindings here pass, and it
        // matches the three nested binding fields this class holds.
        super(3, view, obj);
        this.primaryButton = primaryBtn;
        this.secondaryButton = secondaryBtn;
        this.buttonBar = buttonBarBinding;
        this.messageText = messageTextView;
        this.titleBar = titleBarBinding;
        this.footer = footerBinding;
    }

    /** Inflates fragment_job_offer_list_filter_setting (into parent when attachToParent). */
    public static DialogActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to DialogActionBinding at this call, so a layout whose
        // generated binding has another type fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_job_offer_list_filter_setting, parent, attachToParent);
    }
}
