/*
 * Holds the views of a code-entry form (checkbox, text input, submit button, title, hint and error
 * texts, toolbar) as public final fields. The constructor stores each passed view under a new
 * field name after the base call. It declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FormInputBinding extends ViewDataBinding {

	public final CheckBox checkBox;
	public final EditText codeInput;
	public final LinearLayout formLayout;
	public final Button submitButton;
	public final TextView titleText;
	public final TextView hintText;
	public final TextView errorText;
	/**
	 * This is the AppCompat Toolbar, not the framework one, so callers must expect that type.
	 */
	public final Toolbar toolbar;

	/**
	 * Names map as assigned, e.g. numberStopCode to codeInput, notice to hintText and wrongCode to
	 * errorText.
	 */
	public FormInputBinding(Object p0, View p1, CheckBox checkStopCode, EditText numberStopCode,
			LinearLayout mainLayout, Button btApplyJobSearchCode, TextView title, TextView notice,
			TextView wrongCode, Toolbar toolbar) {
		// Passes 0 as the third argument, as the other view-only holders do.
		super(p0, p1, 0);
		this.checkBox = checkStopCode;
		this.codeInput = numberStopCode;
		this.formLayout = mainLayout;
		this.submitButton = btApplyJobSearchCode;
		this.titleText = title;
		this.hintText = notice;
		this.errorText = wrongCode;
		this.toolbar = toolbar;
	}

}
