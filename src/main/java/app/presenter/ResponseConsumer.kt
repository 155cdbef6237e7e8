/*
 * Passes each response to target, whose expected type depends on kind: kinds 0 to 2 treat it as a
 * lambda, and any other kind treats it as Holders.
 */
package app.presenter

import app.config.Holders
import app.contracts.ApplicationStatusResponse
import app.functions.ThrowingConsumer

class ResponseConsumer(val kind: Int, val target: Any) : ThrowingConsumer<Any> {

    override fun accept(response: Any) {
        when (kind) {
            0, 1, 2 -> {
                @Suppress("UNCHECKED_CAST")
                val l = target as (Any) -> Unit
                l.invoke(response)
            }
            else -> {
                val h = target as Holders
                val r = response as ApplicationStatusResponse
                val sc = r.errorType
                // Only errorType 200 or 403 replaces menuHolder, and any other value leaves the
                // previous holder in place.
                if (sc == 200 || sc == 403) {
                    h.menuHolder = r
                }
            }
        }
    }
}
