/*
 * Factory that builds a new ApplicationRequestFacade from the application context on every invoke
 * call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import app.component.ApplicationRequestFacade

class ServiceFactoryG(private val application: Application) : () -> ApplicationRequestFacade {
  override fun invoke(): ApplicationRequestFacade {
    return ApplicationRequestFacade(application.applicationContext)
  }
}
