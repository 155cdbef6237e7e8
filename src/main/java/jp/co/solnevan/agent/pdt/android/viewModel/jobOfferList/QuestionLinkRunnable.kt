/*
 * A Runnable that opens an item's question link through the bookmark list view model. It uses the
 * view's context at run time. A null management number or folder type code is replaced with an
 * empty string before the call.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import app.contracts.JobofferListResponse as JobOfferResponseDto

class QuestionLinkRunnable : Runnable {
  constructor(
    viewModel: JobOfferBookMarkListViewModel,
    view: android.view.View,
    itemDto: JobOfferResponseDto.JobofferItem,
    fragment: JobOfferBookMarkListFragment
  ) {
    this.viewModel = viewModel
    this.view = view
    this.itemDto = itemDto
    this.fragment = fragment
  }

  /**
   * Reads the context when run, not when constructed.
   */
  override fun run() {
    val context = view.context
    var jobOfferId = itemDto.jobofferManagementNo
    if (jobOfferId == null) jobOfferId = ""
    var folderId = itemDto.folderTypeCode
    if (folderId == null) folderId = ""
    viewModel.openQuestionLink(context, jobOfferId, folderId, fragment)
  }

  private val viewModel: JobOfferBookMarkListViewModel
  private val view: android.view.View
  private val itemDto: JobOfferResponseDto.JobofferItem
  private val fragment: JobOfferBookMarkListFragment
}
