/*
 * A mutable holder. message starts null and duration starts at zero until the poster sets them.
 */
package app.snackbar

/**
 * Event the application turns into a [ToastMessage] when [message] has text.
 */
class ToastEvent {
    @JvmField
    var message: String? = null

    @JvmField
    var duration: Int = 0
}
