/*
 * Holds three views of the reply area. The constructor stores them in final fields and does
 * nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the reply button, message field and summary counter. There are no variables, so text and
 * clicks have to be wired by code outside this binding.
 */
public abstract class ViewInterviewRegisterOtherLayoutBinding extends ViewDataBinding {

    public ViewInterviewRegisterOtherLayoutBinding(Object _bindingComponent, View _root, Button replyButton, EditText messageEdit, TextView summaryCounter) {
        // Passes DEFAULT_INDEX, which is 0, first and the binding component last. The bookmark
        // card holder uses the same argument order, with 1.
        super(DEFAULT_INDEX, _root, _bindingComponent);
        this.replyButton = replyButton;
        this.messageEdit = messageEdit;
        this.summaryCounter = summaryCounter;
    }

    public static final int DEFAULT_INDEX = 0;
    public final Button replyButton;

    public final EditText messageEdit;

    public final TextView summaryCounter;


}
