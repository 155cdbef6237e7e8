/*
 * Concrete push dialog binding with no bound variables. Its only state is one dirty bit, which T0
 * sets and O0 clears, and W0 refuses every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class PushDialogBinding extends PushDialogBaseBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Starts at 0. Since the constructor never calls T0, R0 returns false until T0 runs.
     */
    public long dirtyFlagBits;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.push_dialog_title, 1);
        sparseIntArray.put(R.id.push_dialog_message, 2);
    }

    /**
     * Only forwards the views to the base class. No tree mapping, root tagging or initial T0
     * happens here.
     */
    public PushDialogBinding(Object obj, View root, TextView pushDialogTitle, TextView pushDialogMessage, ScrollView pushDialogScroll) {
        super(obj, root, pushDialogTitle, pushDialogMessage, pushDialogScroll);
    }

    @Override
    public void O0() {
        synchronized (this) {
            this.dirtyFlagBits = 0L;
        }
    }

    @Override
    public boolean R0() {
        synchronized (this) {
            return this.dirtyFlagBits != 0;
        }
    }

    @Override
    public void T0() {
        synchronized (this) {
            this.dirtyFlagBits = 1L;
        }
        Y0();
    }

    @Override
    public boolean W0(int localFieldId, int fieldId, Object obj) {
        // With no observed fields, every change notification is declined.
        return false;
    }
}
