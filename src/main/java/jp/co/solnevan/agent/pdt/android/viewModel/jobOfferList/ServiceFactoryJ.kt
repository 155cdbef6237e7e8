/*
 * Factory that builds a new MainComponents from the application context on every invoke call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import app.component.MainComponents

class ServiceFactoryJ(private val application: Application) : () -> MainComponents {
  override fun invoke(): MainComponents {
    return MainComponents(application.applicationContext)
  }
}
