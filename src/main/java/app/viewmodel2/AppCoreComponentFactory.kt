/*
 * Creates a new AppCoreComponent on each call; the Application must really be a PDTApplication,
 * otherwise the cast throws ClassCastException.
 */
package app.viewmodel2

import android.app.Application
import app.component.AppCoreComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

internal class AppCoreComponentFactory(
    private val application: Application
) : () -> AppCoreComponent {

    override fun invoke(): AppCoreComponent =
        AppCoreComponent(application as PDTApplication)
}
