/*
 * Suspends for 300 milliseconds, then sets the atomic flag back to false.
 */
package app.viewmodel2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/**
 * isRunOnClick コルーチンのヘルパー拡張
 */
internal suspend fun AtomicBoolean.isRunOnClick() {
    delay(300L)
    set(false)
}
