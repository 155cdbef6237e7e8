/*
 * Holds the copy, paste, cut and select-all callbacks and the content rect for a text action mode,
 * and turns them into menu items. populateMenu adds one item for each non-null callback,
 * updateMenuItem later matches one item to its callback, and dispatchItemClick maps a clicked id
 * back to its callback. The callbacks are mutable, so changing one alters the menu only when
 * updateMenuItem runs for it again.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import errors.UnexpectedStateException
import androidx.compose.ui.geometry.Rect

// Menu items are numbered 1 copy, 2 paste, 3 cut, 4 select all; the menu item id is that number minus one.
class ActionModeMenuState(
    val onDestroyCallback: (() -> Unit)?
) {
    var copyCallback: (() -> Unit)? = null
    var cutCallback: (() -> Unit)? = null
    var pasteCallback: (() -> Unit)? = null
    var selectAllCallback: (() -> Unit)? = null
    var contentRect: Rect = Rect.Zero

    fun dispatchItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // Ids 0 to 3 run their callback, if set, and then finish the mode; an unknown id returns
        // false and leaves the mode open. item must not be null.
        when (item!!.itemId) {
            0 -> copyCallback?.invoke()
            1 -> pasteCallback?.invoke()
            2 -> cutCallback?.invoke()
            3 -> selectAllCallback?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        copyCallback?.also { addMenuItem(menu, 1) }
        pasteCallback?.also { addMenuItem(menu, 2) }
        cutCallback?.also { addMenuItem(menu, 3) }
        selectAllCallback?.also { addMenuItem(menu, 4) }
    }

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, item: Int) {
            val id = item - 1
            val title = when (id) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                else -> throw UnexpectedStateException()
            }
            // Using the id as the order keeps items in copy, paste, cut, select-all order
            // whichever of them are present.
            menu.add(0, id, id, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun updateMenuItem(menu: Menu, item: Int, callback: (() -> Unit)?) {
            if (callback != null && menu.findItem(item - 1) == null)
                addMenuItem(menu, item)
            else if (callback == null && menu.findItem(item - 1) != null)
                menu.removeItem(item - 1)
        }

    }

}
