/*
 * Forwards each action mode callback to one shared ActionModeMenuState. Creation fills the menu
 * from whichever callbacks are set. Preparation adds or removes items so the menu follows
 * callbacks that changed since then. Clicks are dispatched by item id, and destroy runs the
 * state's hook.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

// adapts the framework ActionMode callback to ActionModeMenuState
class ActionModeCallbackAdapter(
    val menuState: ActionModeMenuState
) : ActionMode.Callback2() {

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // The Compose Rect holds floats and toInt truncates each edge toward zero, so a left of
        // 10.7 becomes 10; a null outRect is left untouched.
        menuState.contentRect.let { cr ->
            outRect?.set(cr.left.toInt(), cr.top.toInt(), cr.right.toInt(), cr.bottom.toInt())
        }
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        menuState.onDestroyCallback?.invoke()
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menuState.populateMenu(mode, menu)
        // Returning true starts the mode even when no callback is set and the menu is empty.
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return menuState.dispatchItemClick(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return menuState.run {
            if (mode != null && menu != null) {
                ActionModeMenuState.updateMenuItem(menu, 1, copyCallback)
                ActionModeMenuState.updateMenuItem(menu, 2, pasteCallback)
                ActionModeMenuState.updateMenuItem(menu, 3, cutCallback)
                ActionModeMenuState.updateMenuItem(menu, 4, selectAllCallback)
                true
            } else
                false
        }
    }
}
