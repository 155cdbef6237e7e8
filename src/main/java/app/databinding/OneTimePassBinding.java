/*
 * Concrete binding for a toolbar screen with two password fields and a commit button, all passed
 * unchanged to SearchToolbarBinding. It binds no variables. Its dirty flags only record a
 * requested rebind, and executeBindings clears them without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.R;

public final class OneTimePassBinding extends SearchToolbarBinding {

    public OneTimePassBinding(Object bindingComponent, View root, LinearLayout contentLayout,
            EditText passwordText, Button commitButton, EditText passwordConfirmText, Toolbar toolbar) {
        super(bindingComponent, root, contentLayout, passwordText, commitButton, passwordConfirmText, toolbar);
    }

    /**
     * Maps five layout ids to binding slots 1 to 5, from the toolbar through the contact text.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.pw_commit, 2);
        viewIds.put(R.id.pw_commit_confirm, 3);
        viewIds.put(R.id.pw_commit_button, 4);
        viewIds.put(R.id.one_time_pass_login_contact_text, 5);
    }

    /**
     * Starts at 0, and the constructor does not invalidate, so hasPendingBindings returns false
     * until invalidateAll sets bit 1.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        return false;
    }

}
