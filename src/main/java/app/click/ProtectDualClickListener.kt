/*
 * Lets a click callback run at most once per second. compareAndSet turns the AtomicBoolean off
 * before the callback runs, and a GlobalScope coroutine turns it back on after a 1000 ms delay.
 */
package app.click

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProtectDualClickListener(private val listener: (view: View) -> Unit) : View.OnClickListener {
    private var clickEnabled: AtomicBoolean = AtomicBoolean(true)

    /**
     * Passing one flag to several listeners makes them block each other's clicks. A null view, or
     * a click while the flag is false, is dropped.
     */
    fun setClickEnabled(enableFlag: AtomicBoolean): ProtectDualClickListener {
        clickEnabled = enableFlag
        return this
    }

    override fun onClick(v: View?) {
        v?.let {
            if (clickEnabled.compareAndSet(true, false)) {
                listener(it)
                // 1秒後に再びクリックを受け付ける
                GlobalScope.launch {
                    delay(1000)
                    clickEnabled.set(true)
                }
            }
        }
    }
}
