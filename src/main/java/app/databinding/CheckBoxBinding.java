/*
 * Abstract binding that keeps a title text, a check box, two buttons and a message text in final
 * fields, set once by the constructor for subclasses and callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

	public final TextView titleText;
	public final CheckBox checkBox;
	public final Button confirmButton;
	public final Button cancelButton;
	public final TextView messageText;

	public CheckBoxBinding(Object p0, View p1, TextView tvTitle, CheckBox cbNoticeAccept, Button btNoticeAccept,
			Button btNoticeReject, TextView tvMsg) {
		// The superclass gets 0 first, then p1 (the View), then p0.
		super(0, p1, p0);
		this.titleText = tvTitle;
		this.checkBox = cbNoticeAccept;
		this.confirmButton = btNoticeAccept;
		this.cancelButton = btNoticeReject;
		this.messageText = tvMsg;
	}

}
