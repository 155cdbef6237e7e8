package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics.ViewTransitionType
import app.contracts.JobofferFolder
import app.core.ApiRepository
import app.core.JobOfferSubscriptionModel
import app.core.JobSearchRepository
import app.viewmodel2.GalsaNexViewModel
import app.viewmodel2.UpdateJobOfferBookmark
import app.viewmodel2.bookMarkRecommend
import bookmark.JobOfferRequest
import org.greenrobot.eventbus.EventBus
import app.viewmodel2.startJobOfferListSubscriptionSync
import app.holders.SearchUtils
import app.dto.SessionData
import common.LiveDataEvents
import di.AppComponent
import galsanex.SubscriptionDialogAction
import galsanex.emitBookmarkFeedback
import galsanex.subscriptionErrorCoroutine
import galsanex.subscriptionSuccessCoroutine
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 求人詳細からの応募: 応募ボタン (GalsaNexViewModel.ApplyClickEvent) で応募確認 (SubscriptionDialogAction) を出し、
 * 確認の「応募する」で申込みを送り、結果を GalsaNexViewModel.postReception で JobOfferReceptionHandler へ渡す。
 */
internal object GalsaNexApplyFlow {

    /** この詳細の求人の応募ボタンなら応募確認を出す。 */
    fun onApplyClick(fragment: GalsaNexFragment, jobOffer: Any?) {
        if (jobOffer == null || jobOffer !== fragment.viewModel.jobOffer.value) return
        SubscriptionDialogAction(fragment).invoke(LiveDataEvents.Event(Unit))
    }

    /**
     * キープの切り替え: 選んだ状態 (selected) ならキープ ("1")、外したら "0" へ移す。求人は UpdateJobOfferBookmark、
     * おすすめ求人の詳細は bookMarkRecommend が送り、結果 (応募済み・掲載終了・ほか) を callBack が画面に出す。
     */
    fun onBookmark(fragment: GalsaNexFragment, event: GalsaNexFragment.BookmarkEvent) {
        val viewModel = fragment.viewModel
        val jobOffer = viewModel.jobOffer.value ?: return
        if (event.jobOfferId != jobOffer.jobofferManagementNo) return
        val folderTypeCode = if (event.selected) "1" else "0"
        val jobOfferType = if (viewModel.isHistoryDetail()) bookmark.JobOfferType.JobOfferHistoryList else bookmark.JobOfferType.JobOfferList
        val recommend = viewModel.isRecommendPage()
        // 応募済み・掲載終了は移せなかった理由をトーストで知らせる (おすすめ求人は bookMarkRecommend が知らせる)
        val listCallBack = object : GalsaNexViewModel.ResponseCallBack {
            override fun onDeleted(result: JobSearchRepository.ErrorResult) = onClosed(result)
            override fun onClosed(result: JobSearchRepository.ErrorResult) {
                if (!recommend) EventBus.getDefault().post(bookmark.ShowToastJobSearchFolderMoveEvent(result))
                showKeepResult(fragment, result.response, null, jobOfferType)
            }
            override fun onOther(result: JobSearchRepository.ErrorResult) =
                showKeepResult(fragment, result.response, bookmark.JobOfferEvent.JobOfferSearch(result), jobOfferType)
        }
        val callBack = object : GalsaNexViewModel.JobOfferCallback {
            override fun onDeleted(result: ApiRepository.ResultHolder) = onClosed(result)
            override fun onClosed(result: ApiRepository.ResultHolder) {
                EventBus.getDefault().post(bookmark.ShowToastFolderMoveEvent(result))
                showKeepResult(fragment, result.response, null, jobOfferType)
            }
            override fun onOther(result: ApiRepository.ResultHolder) =
                showKeepResult(fragment, result.response, bookmark.JobOfferEvent.JobOffer(result), jobOfferType)
        }
        // 検索から開いた求人は検索結果のフォルダ移動 (配信担当者コードを添える)、一覧の求人は求人のフォルダ移動
        val request = if (jobOffer.isJobSearchDetail) JobOfferRequest.JobOfferSearch(listCallBack) else JobOfferRequest.JobOffer(callBack)
        fragment.lifecycleScope.launch {
            if (recommend) {
                runCatching { viewModel.bookMarkRecommend(app.dto.Record().apply { text = folderTypeCode }, jobOffer.jobofferManagementNo, listCallBack) }
            } else withContext(Dispatchers.IO) {
                runCatching { UpdateJobOfferBookmark(0, jobOffer.jobofferManagementNo, folderTypeCode, viewModel.note.orEmpty(), request, viewModel)() }
            }
        }
    }

    /** キープの結果を詳細に出す: 成功なら応答のフォルダを表示中の求人に書き、失敗ならエラーを出す。folderMove があればフィードバックへ渡す。 */
    private fun showKeepResult(fragment: GalsaNexFragment, response: JobofferFolder, folderMove: bookmark.JobOfferEvent?, jobOfferType: bookmark.JobOfferType) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (ActivityHelper.isSuccess(response)) {
                response.folderTypeCode?.let { fragment.updateFolderType(response.jobofferManagementNo, it) }
            } else {
                ActivityHelper.showErrorDialog(fragment.requireContext(), fragment.childFragmentManager, response)
            }
            fragment.viewModel.jobOffer.value = fragment.viewModel.jobOffer.value
            // 結果をキープのフィードバック (GalsaNexReceptionCollector) に渡す
            if (folderMove != null) fragment.viewModel.emitBookmarkFeedback(folderMove, jobOfferType)
        }
    }

    /** 応募確認の「応募する」: 選んだ求人 (SUBSCRIPTION_SELECTITEM_KEY) へ申込みを送る。 */
    fun onPositiveClick(fragment: GalsaNexFragment, requestCode: Int, bundle: Bundle?) {
        if (SearchUtils.nextStep(requestCode) != 2) return
        val entry = (bundle?.getSerializable("SUBSCRIPTION_SELECTITEM_KEY") as? SessionData)?.entries?.firstOrNull() ?: return
        val progress = fragment.mProgressDialog
        progress.message = fragment.getString(R.string.dialog_subscription_progress_message)
        progress.showProgress(fragment.requireActivity(), fragment.childFragmentManager, "ProgressDialogFragment")
        val from = if (entry.selected) ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST else ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST
        // 一覧からの求人は求人一覧の応募 API、検索からの求人は求人検索の応募 API へ送る
        val viewModel = fragment.viewModel
        viewModel.galsaNexState = if (from == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST) GalsaNexViewModel.GalsaNexState.Bookmark else GalsaNexViewModel.GalsaNexState.Default
        // 結果は JobOfferReceptionHandler が受ける (ReceptionSettingCollector が付ける)
        val callback = object : GalsaNexViewModel.ResultCallback {
            fun post(status: bookmark.BookmarkResultStatus, request: JobOfferSubscriptionModel.SubscriptionRequest) {
                fragment.lifecycleScope.launch(Dispatchers.Main) { viewModel.postReception(bookmark.SubscriptionResult(status, request, null, null)) }
            }
            override fun onAdded(request: JobOfferSubscriptionModel.SubscriptionRequest) = post(bookmark.BookmarkResultStatus.Success, request)
            override fun onRemoved(request: JobOfferSubscriptionModel.SubscriptionRequest) = post(bookmark.BookmarkResultStatus.ForceLogout, request)
            override fun onUpdated(request: JobOfferSubscriptionModel.SubscriptionRequest) = post(bookmark.BookmarkResultStatus.OtherError, request)
        }
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.startJobOfferListSubscriptionSync(entry.id, System.currentTimeMillis(), false, from, !entry.selected, callback)
        }
    }

    /** 応募の結果のダイアログ (成功・失敗は応答から決まる)。 */
    fun onApplyResult(fragment: GalsaNexFragment, request: JobOfferSubscriptionModel.SubscriptionRequest) {
        fragment.lifecycleScope.launch { subscriptionSuccessCoroutine(fragment, request, "JOBOFFER_DETAIL_APPLY_COMPLETE") }
    }

    /** 応募のエラーのダイアログ (viewType は画面名)。 */
    fun showApplyError(fragment: GalsaNexFragment, request: JobOfferSubscriptionModel.SubscriptionRequest, viewType: String) {
        fragment.lifecycleScope.launch { subscriptionErrorCoroutine(fragment, request, viewType) }
    }

    /** 応募が済んだ: 表示中の求人を応募済みにする。 */
    fun reportApplyCompletion(fragment: GalsaNexFragment, request: JobOfferSubscriptionModel.SubscriptionRequest) {
        if ("1" == request.responseDto.applyCompleteFlg) {
            fragment.viewModel.jobOffer.value?.let { it.appliedFlag = "1"; fragment.viewModel.jobOffer.value = it }
        }
    }
}
