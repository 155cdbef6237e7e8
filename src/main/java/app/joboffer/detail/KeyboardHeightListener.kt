/*
 * A one-method callback; implementers receive each new height as a plain Int.
 */
package app.joboffer.detail

/**
 * Hears the height a DetectableSoftKeyLayout leaves visible above the soft keyboard.
 */
interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(keyboardHeight: Int)
}
