/*
 * Eager singleton exposing one public flag, false on creation, that every getInstance caller
 * shares.
 */
package state

/**
 * Flags of the logged-in session; logout sets active to false.
 */
class SessionFlags {
    @JvmField
    var active: Boolean = false

    companion object {
        private val instance = SessionFlags()

        @JvmStatic
        fun getInstance(): SessionFlags = instance
    }
}
