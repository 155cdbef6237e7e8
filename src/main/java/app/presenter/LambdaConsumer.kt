/*
 * Hands every accepted value to callback unchanged, whatever kind holds.
 */
package app.presenter

import app.functions.ThrowingConsumer

class LambdaConsumer(val kind: Int, val callback: (Any) -> Unit) : ThrowingConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }
}
