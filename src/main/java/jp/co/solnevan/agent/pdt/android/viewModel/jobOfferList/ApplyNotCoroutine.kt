/*
 * Runs the not-apply action for job offers from the post list view model. It shows a loading
 * message, then runs the request and the history cleanup on the IO dispatcher. A token-expired
 * response is posted on the default EventBus. A failed response is published as it is. A
 * successful one first has its processed offers grouped by previous state code into folder updates
 * and is then published. The loading message is cleared at the end of both published paths.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.joboffer.cache.JobOfferCache
import bookmark.ConsumableResult
import app.reception.OnLoginTokenExpiredEvent
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.store.FolderDispatcher

class ApplyNotCoroutine(
  private val viewModel: JobOfferPostJFListViewModel,
  private val jobOfferId: Long,
  private val items: List<JobofferApplyNotItemDto>
) {
  suspend operator fun invoke() {
    viewModel.loadingMessage.value =
      viewModel.pdtApplication.getString(R.string.dialog_non_applied_loading_message)

    delay(jobOfferId)

    val event = withContext(Dispatchers.IO) {
      ApplyNotInnerCoroutine(viewModel, items).invoke()
    }

    val response = event.response

    // Returns early, so neither applyNotResultState nor loadingMessage is changed on this path.
    if (ActivityHelper.isLoginTokenExpired(response)) {
      org.greenrobot.eventbus.EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
      return
    }

    if (!ActivityHelper.isSuccessful(response)) {
      viewModel.applyNotResultState.value = ConsumableResult(event)
    } else {
      // When successfulJoboffers is non-null, each group calls updateFolderTypes even if its
      // filtered list is empty; for example, with no offer at code "2", folder "2" is still
      // updated with [].
      response.successfulJoboffers?.filter { it.previousStateCode == "2" }?.map {
        it.jobofferManagementNo
      }?.let {
        viewModel.updateFolderTypes("2", it)
      }
      response.successfulJoboffers?.filter { it.previousStateCode == "1" }?.map {
        it.jobofferManagementNo
      }?.let {
        viewModel.updateFolderTypes("99999", it)
      }

      response.successfulJoboffers?.filter { it.previousStateCode == "0" }?.map {
        it.jobofferManagementNo
      }?.let {
        // Only the code "0" group also dispatches its numbers to the cache's timerStore.
        viewModel.updateFolderTypes("3", it)

        val dispatcher = JobOfferCache.instance.timerStore
        dispatcher.dispatchApply(
          FolderDispatcher.createKey("0".toInt(), false),
          it.joinToString(transform = CommaSeparatorLambda.instance)
        )
      }
      // Folder updates are applied before the result is published.
      viewModel.applyNotResultState.value = ConsumableResult(event)
    }

    viewModel.loadingMessage.value = null
  }
}
