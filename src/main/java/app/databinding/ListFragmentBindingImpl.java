/*
 * Concrete ListFragmentBinding that receives views already found through its constructor and binds
 * no variables, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListFragmentBindingImpl extends ListFragmentBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The platform ids android.R.id.message and android.R.id.list take slots 1 and 2.
        VIEW_IDS.put(android.R.id.message, 1);
        VIEW_IDS.put(android.R.id.list, 2);
    }

    /**
     * Starts at 0, and the constructor does not invalidate. hasPendingBindings therefore reports
     * false until invalidateAll sets this to 1.
     */
    public long dirtyFlags;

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

    public ListFragmentBindingImpl(Object bindingComponent, View root, ConstraintLayout layout, ListView list, TextView message) {
        super(bindingComponent, root, layout, list, message);
    }

}
