/*
 * Fetches one page of job offer records with the view model's current filter code and flag, stamps
 * the response with the given timestamp, and reports through exactly one listener callback: force
 * logout goes to onFilterChanged, any other failure to onItemOpened, success to onItemRead.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.component.ApplicationRequestFacade as JobOfferRepository
import helper.ActivityHelper

internal suspend fun additionJobOfferPostList(
    page: Int,
    timestamp: Long,
    context: Context,
    pageFrom: String,
    pageTo: String,
    listener: JobOfferPostListViewModel.JobOfferPostListListener,
    viewmodel: JobOfferPostListViewModel
) {
    val repository = JobOfferRepository(context)
    
    // Awaiting right after async makes the fetch run sequentially, and any exception it throws
    // propagates out of coroutineScope to the caller.
    val model = coroutineScope {
        async {
            repository.fetchRecord(
                    page,
                    pageFrom,
                    timestamp,
                    pageTo,
                    viewmodel.filterCode,
                    viewmodel.filterFlag
            )
        }.await()
    }
    
    val response = model.response
    
    response.timestamp = timestamp
    
    if (ActivityHelper.isForceLogout(response)) {
        listener.onFilterChanged(response)
    } else if (!ActivityHelper.isSuccess(response)) {
        listener.onItemOpened(model)
    } else {
        // A null jobofferList skips saving the management numbers, but onItemRead is still called.
        response.jobofferList?.let { viewmodel.saveJobofferManagementNos(it) }
        listener.onItemRead(model)
    }
}
