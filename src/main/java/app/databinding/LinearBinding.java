/*
 * Concrete binding for a single container layout with no variables. Its dirty flags only record
 * that a rebind was requested, and executeBindings clears them without touching any view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearBinding extends LinearContainerBinding {

    public LinearBinding(Object bindingComponent, View root, LinearLayout containerLayout) {
        super(bindingComponent, root, containerLayout);
    }

    /**
     * Stays 0 after construction, since the constructor never calls invalidateAll; 0x2 is the only
     * bit this class sets.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        return false;
    }

}
