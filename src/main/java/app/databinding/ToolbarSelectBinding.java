/*
 * Binds a toolbar layout that holds a select button and a container by handing the three views to
 * ToolbarBaseBinding. Unlike the other bindings here, it receives its views ready-made rather than
 * finding them by id, and it sets no tag. The dirty flag starts at 0 and the constructor never
 * calls invalidateAll, so hasPendingBindings is false until invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.R;

public final class ToolbarSelectBinding extends ToolbarBaseBinding{

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Gives the toolbar slot 1, the select button slot 2 and the container slot 3, with slot 0
        // left for the root.
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.buttonSelect, 2);
        VIEWS_WITH_IDS.put(R.id.container, 3);
    }

    /**
     * Left at the default 0, so a fresh instance reports no pending bindings, and only
     * invalidateAll raises it to 1.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // this layout observes no fields
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Passes the views straight to the base constructor in button, container, toolbar order, the
     * reverse of their slot numbers in the map above.
     */
    public ToolbarSelectBinding(Object bindingComponent, View root, Button buttonSelect, LinearLayout container,
            Toolbar toolbar) {
        super(bindingComponent, root, buttonSelect, container, toolbar);
    }
}
