/*
 * Abstract binding holding four views and a public GalsaNex viewModel field. Subclasses must
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public abstract class FourViewBinding extends ViewDataBinding {

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public GalsaNex viewModel;

    public FourViewBinding(Object p0, View p1, View leftColumn, View rightColumn,
            View plusColumn, View rightPlusColumn) {
        // In this binding the superclass gets p0, then p1, then 0.
        super(p0, p1, 0);
        // The parameter names map to fields by position: leftColumn to firstView through
        // rightPlusColumn to fourthView.
        this.firstView = leftColumn;
        this.secondView = rightColumn;
        this.thirdView = plusColumn;
        this.fourthView = rightPlusColumn;
    }

    public abstract void setViewModel(GalsaNex viewModel);

}
