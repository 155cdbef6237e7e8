/*
 * Abstract binding base for a one-time password creation screen. It holds the toolbar, the title
 * and description texts, two input fields and a submit button, plus a view model that subclasses
 * set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel;

public abstract class OneTimePassCreateBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView descriptionText;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final Button submitButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    /**
     * Not final and not set by the constructor, so it is null until something assigns it.
     */
    public OneTimePassCreateViewModel viewModel;
    public OneTimePassCreateBinding(Object bindingComponent, View root, LinearLayout container, TextView titleText, TextView descriptionText, Button submitButton, EditText inputOne, EditText inputTwo, Toolbar toolbar) {
        // Passes 3 to the superclass, where the view-only bases pass 0.
        super(3, root, bindingComponent);
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.submitButton = submitButton;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(OneTimePassCreateViewModel viewModel);
}
