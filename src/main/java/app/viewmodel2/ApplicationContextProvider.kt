/*
 * Returns the held Application's application-level Context each time it is invoked.
 */
package app.viewmodel2

import android.app.Application
import android.content.Context

internal class ApplicationContextProvider(
    private val application: Application
) : () -> Context {

    override fun invoke(): Context = application.applicationContext
}
