/*
 * Abstract binding for a job offer search screen: a toolbar, title and subtitle, an input field
 * with hint and empty message, a scrolling container, a submit button and a
 * DetectableSoftKeyLayout area.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

public abstract class JobOfferSearchBinding extends ViewDataBinding{

    public final EditText inputField;
    public final TextView emptyMessage;
    public final TextView hint;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public final Button submitButton;
    public final Toolbar toolbar;
    public final TextView title;
    public final TextView subtitle;
    public final DetectableSoftKeyLayout softKeyLayout;

    /**
     * Argument order differs from field declaration order: title and subtitle come first and
     * toolbar last. Each argument is assigned by name below, not by its position among the fields.
     */
    public JobOfferSearchBinding(Object bindingComponent, View root,
            TextView title, TextView subtitle,
            DetectableSoftKeyLayout softKeyLayout,
            LinearLayout container, EditText inputField,
            TextView emptyMessage, TextView hint,
            ScrollView scrollView, Button submitButton,
            Toolbar toolbar) {
        // Passes 0 as the leading argument, as most bases here do.
        super(0, root, bindingComponent);
        this.title = title;
        this.subtitle = subtitle;
        this.softKeyLayout = softKeyLayout;
        this.container = container;
        this.inputField = inputField;
        this.emptyMessage = emptyMessage;
        this.hint = hint;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

}
