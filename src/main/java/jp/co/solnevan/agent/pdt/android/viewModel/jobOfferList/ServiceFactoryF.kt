/*
 * Factory that builds a new ContextHelperComponent from the application context on every invoke
 * call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import app.component.ContextHelperComponent

class ServiceFactoryF(private val application: Application) : () -> ContextHelperComponent {
  override fun invoke(): ContextHelperComponent {
    return ContextHelperComponent(application.applicationContext)
  }
}
