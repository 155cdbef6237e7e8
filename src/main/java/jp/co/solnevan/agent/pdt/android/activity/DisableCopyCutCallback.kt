/*
 * Removes the copy and cut entries from an action mode menu as the mode is created, leaving every
 * other entry in place and handling no item clicks itself.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class DisableCopyCutCallback : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (menu.findItem(android.R.id.copy) != null)
            menu.removeItem(android.R.id.copy);
        if (menu.findItem(android.R.id.cut) != null)
            menu.removeItem(android.R.id.cut);
        // Returning true lets the action mode start with the trimmed menu; false would cancel it.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {

    }
}
