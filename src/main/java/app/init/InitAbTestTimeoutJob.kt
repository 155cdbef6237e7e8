/*
 * After a 6000 ms delay, runs onTimeout and then clears the application's initTask; cancelling
 * during the wait skips both.
 */
package app.init

import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.delay

class InitAbTestTimeoutJob(
    private val onTimeout: () -> Unit,
    private val application: PDTApplication
) {
    suspend fun run() {
        delay(6000)
        onTimeout()
        application.initTask = null
    }
}
