/*
 * Casts the held Application to PDTApplication on each invoke; a different subclass throws
 * ClassCastException.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ViewModelApplicationProvider(private val application: Application) :
    () -> PDTApplication {

    override fun invoke(): PDTApplication {
        return application as PDTApplication
    }
}
