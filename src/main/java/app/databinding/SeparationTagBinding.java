/*
 * Stores the tag row's single TextView. The 0 passed to the superclass means the binding observes
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * One tag row of the swipe card (view_job_offer_separation_tag): the tag's label.
 */
public abstract class SeparationTagBinding extends ViewDataBinding {
    public final TextView tagText;

    public SeparationTagBinding(Object bindingComponent, View root, TextView tagText) {
        super(bindingComponent, root, 0);
        this.tagText = tagText;
    }
}
