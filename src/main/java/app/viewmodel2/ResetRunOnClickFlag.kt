/*
 * Clears the shared AtomicBoolean after suspending; cancelling the coroutine during the delay
 * leaves the flag set.
 */
package app.viewmodel2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class ResetRunOnClickFlag(
    private val isRunOnClick: AtomicBoolean,
) {
    suspend operator fun invoke() {
        //1秒待ってからクリックガードを解除する
        delay(1000)
        isRunOnClick.set(false)
    }

}
