/*
 * Handles messages on the main looper but can hold them back. While paused is true, each message
 * is copied into pendingMessages and onPaused runs. flushPending clears the flag and resends the
 * held messages in arrival order.
 */
package app.text3

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Vector

abstract class PausableHandler: Handler(Looper.getMainLooper()) {
    @JvmField
    val pendingMessages = Vector<Message>()

    @JvmField
    var paused = false

    final override fun handleMessage(msg: Message) {
        if(paused) {
            onPaused()
            // A copy is stored because the looper recycles the delivered Message once
            // handleMessage returns.
            val message = Message()
            message.copyFrom(msg)
            pendingMessages.add(message)
        } else {
            onMessage(msg)
        }
    }

    abstract fun onMessage(msg: Message)
    abstract fun onPaused()

    fun flushPending() {
        paused = false
        while(pendingMessages.size > 0) {
            val msg = pendingMessages.elementAt(0)
            pendingMessages.removeElementAt(0)
            this.sendMessage(msg)
        }
    }
}
