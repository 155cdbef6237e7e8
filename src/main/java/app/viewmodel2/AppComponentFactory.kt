/*
 * Creates a new AppComponent on each call; the held Application must be a PDTApplication, or the
 * cast throws.
 */
package app.viewmodel2

import android.app.Application
import app.component.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

internal class AppComponentFactory(
    private val application: Application
) : () -> AppComponent {

    override fun invoke(): AppComponent = AppComponent(application as PDTApplication)
}
