/*
 * Wraps a single RelativeLayout: the constructor hands it to RelativeContainerBinding, and this
 * class tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class SimpleRelativeBinding extends RelativeContainerBinding {
    /**
     * Starts at 0 because the constructor never calls invalidateAll, so a new binding reports no
     * pending bindings.
     */
    public long mDirtyFlags;

    public SimpleRelativeBinding(Object ComponentMarker, View root, RelativeLayout rootView) {
        super(ComponentMarker, root, rootView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }
}
