/*
 * Concrete matching message binding that stores the views it is handed. It keeps dirtyFlags under
 * the object's lock: T0 sets it to 1 and calls Y0, R0 reports whether it is nonzero, and O0 clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class MatchingMessageBinding extends MatchingMessageBaseBinding{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Unlike the other concrete bindings, this field has no -1 initializer. It starts at 0, so R0
     * returns false until T0 runs.
     */
    public long dirtyFlags;

    @Override
    public final void O0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void T0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean R0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.matching_msg_main, 1);
        VIEW_IDS.put(R.id.matching_msg_sub, 2);
    }

    public MatchingMessageBinding(Object bindingComponent, View root,
            LinearLayout container, TextView mainMessage, TextView subMessage) {
        super(bindingComponent, root, container, mainMessage, subMessage);
    }
}
