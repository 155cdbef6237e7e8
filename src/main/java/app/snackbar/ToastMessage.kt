/*
 * Mutable fields exposed through JvmField as plain Java fields. message starts null and duration
 * starts at zero.
 */
package app.snackbar

/**
 * Event asking the screen in front to show [message] as a snackbar for [duration]
 * (a Snackbar/Toast length constant), posted on the EventBus.
 */
class ToastMessage {
    @JvmField
    var message: String? = null

    @JvmField
    var duration: Int = 0
}
