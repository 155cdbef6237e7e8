package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

/**
 * Base for bindings that show one GalsaNex over three views. viewModel stays null until a
 * subclass sets it.
 */
abstract public class ModelViewBinding extends ViewDataBinding {

    @Nullable
    public GalsaNex viewModel;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;

    public ModelViewBinding(Object _bindingComponent, View _root, View firstView, View secondView, View thirdView) {
        super(0, _root, _bindingComponent);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
    /**
     * Subclasses store the value here. null is allowed.
     */
    public abstract void setViewModel(@Nullable GalsaNex viewModel);

}
