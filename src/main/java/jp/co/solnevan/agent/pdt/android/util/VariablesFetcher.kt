/*
 * Invoking this object as a function starts a Karte Variables fetch with a new listener.
 */
package jp.co.solnevan.agent.pdt.android.util

import io.karte.android.variables.Variables

import app.text3.VariablesFetchListener

/**
 * Variables用のフェッチャー
 */
object VariablesFetcher : () -> Unit {
    override fun invoke() {
        Variables.fetch(VariablesFetchListener())
    }
}
