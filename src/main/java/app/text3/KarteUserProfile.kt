/*
 * Process-wide mutable login status, exposed to Java as a static field.
 */
package app.text3

/**
 * The user attributes last sent to KARTE with identify.
 */
object KarteUserProfile {
    @JvmField
    var login_status: String? = null
}
