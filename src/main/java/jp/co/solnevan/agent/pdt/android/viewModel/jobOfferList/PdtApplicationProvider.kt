/*
 * Supplies the given Application cast to PDTApplication; the cast throws ClassCastException for
 * any other subclass.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import jp.co.solnevan.agent.pdt.android.PDTApplication

class PdtApplicationProvider(private val application: Application) :
    () -> PDTApplication {

    override fun invoke(): PDTApplication = application as PDTApplication
}
