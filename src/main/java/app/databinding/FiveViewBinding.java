package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

/**
 * Base holding five views and a GalsaNex model. The constructor takes first to fifth in
 * order, although the fields are declared in another order.
 */
public abstract class FiveViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View fifthView;
    public final View secondView;
    public final View fourthView;
    public final View thirdView;
    public GalsaNex model;
    public FiveViewBinding(Object bindingComponent, View root, View firstView, View secondView, View thirdView, View fourthView, View fifthView) {
        super(0, root, bindingComponent);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }
    /**
     * Implemented by subclasses. model itself is a plain public field.
     */
    public abstract void setModel(GalsaNex model);
}
