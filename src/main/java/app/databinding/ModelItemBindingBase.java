package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

/**
 * Base for a layout with one divider, bound to a GalsaNex. The model is null until setModel
 * runs.
 */
public abstract class ModelItemBindingBase extends ViewDataBinding {
    public final View divider;
    public GalsaNex model;

    public ModelItemBindingBase(Object _bindingComponent, View _root, View divider) {
        super(0, _root, _bindingComponent);
        this.divider = divider;
    }
    public abstract void setModel(GalsaNex model);
}
