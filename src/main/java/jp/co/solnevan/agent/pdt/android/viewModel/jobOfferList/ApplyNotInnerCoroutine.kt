/*
 * Performs the not-apply API call and prunes browsing history, returning an ApplyNotEvent that
 * pairs the response with the submitted items. The request carries the stored access token, the
 * logged-in member id and the comma-joined management numbers. If the repository has a current
 * folder, the response is successful and not token-expired, and successfulJoboffers is non-null,
 * each processed offer is removed from that folder's history. The history is saved only if
 * something was removed. ApplyNotCoroutine runs this class on Dispatchers.IO.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.core.BrowsingHistoryModel
import app.core.JobOfferNonAppliedModel
import request.ApplyNotRequest

class ApplyNotInnerCoroutine(private val viewModel: JobOfferPostJFListViewModel, private val items: List<JobofferApplyNotItemDto>) {

  suspend operator fun invoke(): JobOfferNonAppliedModel.ApplyNotEvent {
    val facade = viewModel.filterRepository
    // Copies the list, so the returned event does not share the caller's list.
    val items = items.toMutableList()
    val repository = facade.repository
    val nonAppliedModel = repository.mJobOfferNonAppliedModel
    val memberId = repository.loginInfo().memberId()
    val request = ApplyNotRequest()
    request.accessToken = AppUtils.formatAccessToken(AppUtils.loadAccessToken(nonAppliedModel.context))
    request.memberId = memberId
    // 先頭のカンマを除いたカンマ区切りの求人番号
    val builder = StringBuilder()
    for (item in items) {
      builder.append(',')
      builder.append(item.jobofferManagementNo)
    }
    // Drops the leading comma: items "A1" and "B2" give ",A1,B2", then "A1,B2". items must not be
    // empty, or deleteCharAt(0) throws.
    builder.deleteCharAt(0)
    request.jobofferManagementNos = builder.toString()
    request.reason = "".ifBlank { null }
    val responseDto = nonAppliedModel.api.applyNot(request)
    responseDto.timestamp = 0L
    val returnEvent = JobOfferNonAppliedModel.ApplyNotEvent(responseDto, items)
    val jobOfferId = repository.currentFolderId
    if (jobOfferId != null) {
      val browsingHistoryModel = repository.browsingHistoryModel
      val successfulItems = responseDto.successfulJoboffers
      if (!ActivityHelper.isLoginTokenExpired(responseDto) && ActivityHelper.isSuccessful(responseDto) && successfulItems != null) {
        val athistory = browsingHistoryModel.loadHistory(jobOfferId)
        var modified = false
        for (item in successfulItems) {
          val jobOfferManagementNo = item.jobofferManagementNo
          val historyItem = BrowsingHistoryModel.findItemById(jobOfferManagementNo, athistory)
          if (historyItem != null) {
            athistory.items.remove(historyItem)
            modified = true
          }
        }
        if (modified) {
          browsingHistoryModel.saveHistory(jobOfferId, athistory)
        }
      }
    }
    return returnEvent
  }
}
