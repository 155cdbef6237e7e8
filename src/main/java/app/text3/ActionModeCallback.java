/*
 * Trims the copy and cut entries out of a text selection action mode menu when it is created.
 * Clicks are reported as unhandled, and prepare never reports the menu as changed.
 */
package app.text3;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallback implements ActionMode.Callback {
    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        if (menu.findItem(android.R.id.copy) != null) {
            menu.removeItem(android.R.id.copy);
        }
        if (menu.findItem(android.R.id.cut) != null) {
            menu.removeItem(android.R.id.cut);
        }
        // True lets the action mode start with the trimmed menu.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
