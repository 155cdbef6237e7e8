/*
 * Binds a push dialog's title, message and scroll view, which arrive ready-made and are forwarded
 * to PushDialogScrollBinding. dirtyFlags is guarded by this object's lock. invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binds no variables. The flag only records whether a rebind is pending. It starts at 0 because
 * this constructor never calls invalidateAll.
 */
public final class ViewKartePushDialogContentBindingImpl extends PushDialogScrollBinding {

    public ViewKartePushDialogContentBindingImpl(Object bindingComponent, View root, TextView messageText, TextView titleText,
            ScrollView scrollView) {
        // The parameters list the message before the title, but the superclass receives the title
        // first, so callers must pass them in this constructor's order.
        super(bindingComponent, root, titleText, messageText, scrollView);
    }

    /**
     * Maps each layout view id to a slot index: the title is slot 1 and the message is slot 2.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.push_dialog_title, 1);
        viewIds.put(R.id.push_dialog_message, 2);
    }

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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending. executeBindings sets it back to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        // No field is observed, so every change report is ignored and the flag is never changed
        // through here.
        return false;
    }

}
