/*
 * Adapts a LoginResult callback to take Any?; a value that is not a LoginResult, null included,
 * throws on the cast.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

class ResultCallbackAdapter(
    private val callback: (LoginResult) -> Unit
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        callback(value as LoginResult)
    }
}
