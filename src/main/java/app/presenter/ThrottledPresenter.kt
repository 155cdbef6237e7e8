/*
 * Holds one AtomicBoolean, false at start, that threads can set and clear atomically.
 */
package app.presenter

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 連打を抑える表示の受け持ち。要求を受けている間 pending が立ち、ViewTaskRunnable (種類 2) が下ろす。
 */
class ThrottledPresenter {
    val pending = AtomicBoolean(false)
}
