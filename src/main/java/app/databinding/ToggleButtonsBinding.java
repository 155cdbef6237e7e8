/*
 * Binding whose layout has several root views rather than one. mapBindings gathers views from
 * every root into one shared three-slot array. Slot 1 becomes the content view and slot 2 the
 * toggle button passed to ToggleViewBinding, while slot 0 is kept here as background. Each root is
 * tagged with this binding, and invalidateAll then requests a first rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

public final class ToggleButtonsBinding extends ToggleViewBinding {
    /**
     * Stays -1 until invalidateAll in the constructor sets it to 1; executeBindings resets it to
     * 0.
     */
    public long dirtyFlags = -1;
    public final View background;

    public ToggleButtonsBinding(DataBindingComponent bindingComponent,
            View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots));
    }

    // Receives the views mapped once by the public constructor.
    private ToggleButtonsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is the root given to the superclass; the other roots are only tagged below.
        super(bindingComponent, roots[0],
                (View) bindings[1],
                (ToggleButton) bindings[2]);
        contentView.setTag(null);
        background = (View) bindings[0];
        background.setTag(null);
        toggleButton.setTag(null);
        // Every root carries the tag, not only roots[0].
        for (View root : roots) {
            root.setTag(BindingTags.dataBinding, this);
        }
        invalidateAll();
    }

    private static Object[] mapBindings(
            DataBindingComponent bindingComponent, View[] roots) {
        // All roots are scanned into the same array, so views from different roots fill their own
        // slots. Passing true flags each scanned view as a root.
        Object[] bindings = new Object[3];
        for (View r : roots) {
            ViewDataBinding.mapBindings(bindingComponent, r, bindings, null, null, true);
        }
        return bindings;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        return false;
    }

}
