/*
 * Turns a Compose key event into an Enter action. When enabled, it calls onEnter on the key-up of
 * one of three native key codes and returns true; every other event returns false.
 */
package ui.input

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type

class EnterKeyHandler(
    val onEnter: () -> Unit,
    val enabled: Boolean
) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (!enabled) return false
        // Only the release fires, so one press and release calls onEnter once, not twice.
        if (keyEvent.type != KeyEventType.KeyUp) return false

        // 23: DPAD_CENTER, 66: ENTER, 160: NUMPAD_ENTER
        val code = keyEvent.key.nativeKeyCode
        if (code != 23 && code != 66 && code != 160) return false

        onEnter.invoke()
        return true
    }
}
