package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import app.contracts.BaseResponse
import app.core.ApiRepository
import app.databinding.JobOfferListBaseBinding
import java.util.concurrent.atomic.AtomicBoolean

class JobOfferMatchingViewModel(
        application: Application
) : JobOfferListViewModel(
        application = application
) {

    /**
     * Fixed period and type codes this list supplies to the base class.
     */
    override fun getPeriodCode(): String = "1M"

    override fun getTypeCode(): String = "1"
    var useCase: JobOfferListBaseBinding? = null

    /**
     * Starts false. It can be checked and set from several threads without a lock.
     */
    val loadingFlag = AtomicBoolean(false)

    interface ViewCallbacks {
        fun onItemSelected(result: ApiRepository.TaggedResponse)
        fun onItemUpdated(result: ApiRepository.TaggedResponse)
        fun onLabelLoaded(labels: BaseResponse)
        fun onError(message: String)
        fun onWarning(message: String)
        fun showMessage(message: String)
    }
}
