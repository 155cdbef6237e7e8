/*
 * Runs block once the owner's lifecycle is RESUMED, suspending until then.
 */
package app.viewmodel2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed

internal suspend fun LifecycleOwner.executeAfterResumed(block: () -> Unit) {
    withResumed {
        block()
    }
}
