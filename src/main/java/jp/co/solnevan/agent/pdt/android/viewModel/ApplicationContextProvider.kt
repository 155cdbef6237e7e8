/*
 * Supplies the application context through a function call typed to return Any?.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application

class ApplicationContextProvider(
    private val application: Application
) : () -> Any? {

    override fun invoke(): Any? =
        application.applicationContext
}
