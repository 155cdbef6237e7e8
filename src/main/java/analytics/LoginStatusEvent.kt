/*
 * Each state carries the lowercase string sent as its status.
 */
package analytics

/**
 * The login state sent to KARTE with the user's identify event.
 */
enum class LoginStatusEvent(val status: String) {
    LOGIN("login"),
    LOG_OUT("logout")
}
