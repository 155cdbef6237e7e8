/*
 * Concrete ToolbarBookmarkBinding that takes views already found through its constructor and binds
 * no variables, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.R;

public final class ToolbarBookmarkBindingImpl extends ToolbarBookmarkBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0 because the constructor does not invalidate. hasPendingBindings stays false
     * until invalidateAll sets this to 1.
     */
    public long dirtyFlags;

    static {
        // The toolbar, bookmark, container and progress ids map to slots 1 to 4.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.bookmark, 2);
        VIEW_IDS.put(R.id.container, 3);
        VIEW_IDS.put(R.id.progress, 4);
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
    public boolean onFieldChange(
            int localFieldId, int fieldId, Object variable) {
        return false;
    }

    public ToolbarBookmarkBindingImpl(Object bindingComponent, View root, ToggleButton bookmark, RelativeLayout container, ProgressBar progress, Toolbar toolbar) {
        super(bindingComponent, root, bookmark, container, progress, toolbar);
    }

}
