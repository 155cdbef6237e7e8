/*
 * Uses GONE rather than INVISIBLE, so a hidden part takes no space in the row's layout.
 */
package app.settings

import android.view.View

/** 行の部品を表示 (VISIBLE) / 非表示 (GONE) にする */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
