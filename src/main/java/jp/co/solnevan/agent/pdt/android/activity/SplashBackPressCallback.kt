/*
 * Its invoke ignores the callback and returns Unit, so pressing back does nothing.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.activity.OnBackPressedCallback

/**
 * Splash画面のBackキーを無効にするためのコールバック
 */
object SplashBackPressCallback : (OnBackPressedCallback) -> Unit {
    override fun invoke(p1: OnBackPressedCallback) = Unit
}
