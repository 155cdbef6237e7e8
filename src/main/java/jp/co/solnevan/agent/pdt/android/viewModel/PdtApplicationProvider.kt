/*
 * Gets the app's PDTApplication by casting, for use as a lazy initializer; any other Application
 * type throws ClassCastException.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application

import jp.co.solnevan.agent.pdt.android.PDTApplication

class PdtApplicationProvider(
    private val application: Application
) : () -> PDTApplication {

    override fun invoke(): PDTApplication =
        application as PDTApplication
}
