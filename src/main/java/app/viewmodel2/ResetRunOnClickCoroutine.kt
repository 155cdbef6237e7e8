/*
 * Clears the shared isRunning flag one second after it is invoked.
 */
package app.viewmodel2

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

internal class ResetRunOnClickCoroutine(
    private val isRunning: AtomicBoolean
) {
    suspend operator fun invoke() {
        delay(1000L)
        this.isRunning.set(false)
    }
}
