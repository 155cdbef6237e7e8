/*
 * Factory that builds a new SettingsComponents from the application context on every invoke call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import app.component.SettingsComponents

class ServiceFactoryH(private val application: Application) : () -> SettingsComponents {
  override fun invoke(): SettingsComponents {
    return SettingsComponents(application.applicationContext)
  }
}
