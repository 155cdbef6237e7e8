/*
 * Ties a DrawerLayout's lock mode to a two-value mode.
 */
package app.ui

import androidx.drawerlayout.widget.DrawerLayout

/**
 * Main画面のドロワーの開閉可否。enable で開けるようになり、disable で閉じたまま固定する。
 */
class DrawerState(private val drawerLayout: DrawerLayout) {
    enum class Mode { enable, disable }

    var mode: Mode = Mode.disable
        set(value) {
            field = value
            drawerLayout.setDrawerLockMode(
                if (value == Mode.enable) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }

    /**
     * The property initializer skips the setter, so this assignment applies the locked-closed mode
     * to the drawer at construction.
     */
    init {
        mode = Mode.disable
    }
}
