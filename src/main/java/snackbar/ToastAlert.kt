/*
 * Mutable event with Java-visible fields; message starts null and duration starts at zero.
 */
package snackbar

/**
 * Event asking the screen in front to alert the user with [message] for [duration] (a
 * Snackbar/Toast length constant): an input a filter refused.
 */
class ToastAlert {
    @JvmField
    var message: String? = null

    @JvmField
    var duration: Int = 0
}
