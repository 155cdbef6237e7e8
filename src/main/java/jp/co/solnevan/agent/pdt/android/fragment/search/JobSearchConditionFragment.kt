package jp.co.solnevan.agent.pdt.android.fragment.search

import android.view.Menu
import android.view.MenuItem
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.net.StringUtils

/**
 * True only for the two ADDED label variants. It is typed Any? to fit the () -> Any? shape.
 */
private object SearchResultCountAddedCheck : () -> Any? {
    override fun invoke(): Any? {
        val label = AppUtils.getSearchResultCountLabel()
        return StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_B_ADDED") ||
                StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_C_ADDED")
    }
}

private object SearchResultCountLabelProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppUtils.getSearchResultCountLabel()
    }
}

/**
 * Strips copy and cut from the text selection menu. Returning true still starts the action mode
 * with the remaining items.
 */
private class ActionModeCallback : android.view.ActionMode.Callback {
    override fun onCreateActionMode(mode: android.view.ActionMode, menu: Menu): Boolean {
        if (menu.findItem(android.R.id.copy) != null) {
            menu.removeItem(android.R.id.copy)
        }
        if (menu.findItem(android.R.id.cut) != null) {
            menu.removeItem(android.R.id.cut)
        }
        return true
    }

    /**
     * False means the menu is left unchanged on each prepare.
     */
    override fun onPrepareActionMode(mode: android.view.ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: android.view.ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: android.view.ActionMode) {}
}
