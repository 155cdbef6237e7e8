/*
 * Abstract binding for a toolbar with two EditText inputs, a Button and their LinearLayout
 * container, all fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final EditText searchInput;

    public final Button submitButton;

    public final LinearLayout containerLayout;

    public final EditText secondInput;

    public final Toolbar toolbar;

    /**
     * Parameters are stored by assignment: firstSearchInput as searchInput, secondSearchInput as
     * secondInput, actionButton as submitButton and rootLayout as containerLayout.
     */
    public SearchToolbarBinding(Object obj, View view, LinearLayout rootLayout, EditText firstSearchInput, Button actionButton, EditText secondSearchInput, Toolbar baseToolbar) {
        super(0, view, obj);
        this.containerLayout = rootLayout;
        this.searchInput = firstSearchInput;
        this.submitButton = actionButton;
        this.secondInput = secondSearchInput;
        this.toolbar = baseToolbar;
    }
}
