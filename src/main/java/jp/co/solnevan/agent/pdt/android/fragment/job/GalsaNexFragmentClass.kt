package jp.co.solnevan.agent.pdt.android.fragment.job

import android.content.Intent
import android.view.View
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.contracts.BaseResponse
import app.viewmodel2.GalsaNexViewModel
import bookmark.BrowsingHistoryRequest
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.lifecycleScope
import app.viewmodel2.UpdateJobOfferBrowsingHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 求人詳細 (1 件) の画面。引数の求人を GalsaNexViewModel に載せて表示する。ページャー内では
 * 親 (ページ) の Fragment、単独ではアクティビティの ViewModel を共有する。
 */
class GalsaNexFragment : Fragment(), jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment.NonAppliedResultCallback,
    jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment.Listener {

    @get:JvmName("viewModel")
    val viewModel: GalsaNexViewModel by lazy {
        if (arguments?.getBoolean("ARG_KEY_IS_PAGER", false) == true) {
            ViewModelProvider(requireParentFragment())[GalsaNexViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity())[GalsaNexViewModel::class.java]
        }
    }

    fun getViewModel(): GalsaNexViewModel = viewModel

    /** 次の onResume での再読み込みを 1 回飛ばす。 */
    var skipResume = false

    /** 詳細のスクロール位置 (復元に使う)。 */
    var scrollPosition = 0

    /** アクセストークン切れのダイアログを 1 つだけ出すための印。 */
    val isAccessTokenDialogShown = AtomicBoolean(false)

    val mProgressDialog = ProgressDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fragment = this
        viewModel.load(arguments)
        scrollPosition = savedInstanceState?.getInt(KEY_SCROLL_POSITION) ?: 0
        if (savedInstanceState == null) recordBrowsingHistory()
        startFeedback()
        lifecycleScope.launch { ReceptionSettingCollector(this@GalsaNexFragment).collect() }
    }

    /** 表示する求人を閲覧履歴に残す (開き元は引数の ARG_KEY_BROWSING_HISTORY_REQUEST、無ければ残さない)。 */
    private fun recordBrowsingHistory() {
        val args = arguments ?: return
        val jobOffer = args.getSerializable(GalsaNexViewModel.ARG_KEY_JOBOFFER) as? GalsaNex ?: return
        val request = args.getString(ARG_KEY_BROWSING_HISTORY_REQUEST)?.let { BrowsingHistoryRequest.fromValue(it) } ?: return
        val jobofferManagementNo = args.getString("jobofferManagementNo").orEmpty()
        val listFolderTypeCode = args.getString("ARG_KEY_LIST_FOLDER_TYPE_CODE").orEmpty()
        lifecycleScope.launch(Dispatchers.IO) {
            UpdateJobOfferBrowsingHistory(viewModel, jobOffer, request, jobofferManagementNo, listFolderTypeCode)()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = androidx.databinding.DataBindingUtil.inflate<app.databinding.GalsaNexFragmentBinding>(
            inflater, R.layout.fragment_joboffer_detail, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // 求人の本文 (GalsaNexBasePageBindingImpl): 上部の概要 (企業名・職種・給与など) と応募ボックス、求人情報・企業情報のタブのページ、
        // 下部のフッター (LINE の案内、類似求人、マッチ度の評価)。表示中の求人が変わるたびに各部へ流し直す
        val body = androidx.databinding.DataBindingUtil.inflate<app.databinding.GalsaNexBasePageBindingImpl>(
            inflater, R.layout.fragment_job_offer_detail_base_page, binding.root.findViewById(R.id.container_page), true)
        body.setGalsaNex(viewModel)
        body.setLifecycleOwner(viewLifecycleOwner)
        // 求人情報・企業情報のタブのページを載せ、浮いているタブと切り替えを合わせる
        val pager = body.viewPager
        pager.adapter = app.joboffer.detail.GalsaNexPagerAdapter(this)
        pager.registerOnPageChangeCallback(PagerPageChangeCallback(pager, this))
        binding.tabLayout.addOnTabSelectedListener(object : jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout.NoOpTabSelectedListener() {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                pager.currentItem = tab?.position ?: 0
            }
        })
        // 下部のキープ・応募ボタン
        androidx.databinding.DataBindingUtil.inflate<app.databinding.JobOfferApplyBinding>(
            inflater, R.layout.view_joboffer_detail_floating_footer, binding.footerArea, true).apply {
            setItemModel(this@GalsaNexFragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }
        viewModel.tabEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            viewModel.tabEvent.value = null
            galsanex.DetailResultHandler(this).invoke(GalsaNexViewModel.GalsaNexResult(event.tabType))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
        } else {
            viewModel.load(arguments)
        }
    }

    override fun onStart() {
        super.onStart()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** 応募ボタン: この詳細の求人なら応募確認を出す。 */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onApplyClick(event: GalsaNexViewModel.ApplyClickEvent) = GalsaNexApplyFlow.onApplyClick(this, event.jobOffer)

    /** キープ (星) ボタン: この詳細の求人ならフォルダを移す。 */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onBookmark(event: BookmarkEvent) = GalsaNexApplyFlow.onBookmark(this, event)

    override fun onPositiveClick(requestCode: Int, bundle: Bundle?) = GalsaNexApplyFlow.onPositiveClick(this, requestCode, bundle)

    /** 応募の結果のダイアログを出す (応募済みの印も付ける)。 */
    fun onApplyResult(event: app.core.JobOfferSubscriptionModel.SubscriptionRequest) {
        reportApplyCompletion(event)
        GalsaNexApplyFlow.onApplyResult(this, event)
    }

    /** 応募の完了を画面に残す (表示中の求人を応募済みにする)。 */
    fun reportApplyCompletion(event: app.core.JobOfferSubscriptionModel.SubscriptionRequest) = GalsaNexApplyFlow.reportApplyCompletion(this, event)

    /** 応募の結果を出す前に、開いている応募のダイアログを閉じる。 */
    fun startApplyFlow() = closeAllDialogs()

    /** おすすめ求人が無かった: 応募した求人に似た条件で類似求人を探す (結果は JobOfferSubscriptionListener が受ける)。 */
    fun startSubscriptionFlow(event: app.core.JobOfferSubscriptionModel.SubscriptionRequest) {
        val jobOffer = viewModel.jobOffer.value
        viewModel.similarSearchConditionRequest(event, jobOffer?.jobofferManagementNo, jobOffer?.contractGenerationNo,
            galsanex.JobOfferSubscriptionListener(this, event))
    }

    /** 応募のエラーのダイアログ (viewType は画面名)。 */
    fun showApplyError(event: app.core.JobOfferSubscriptionModel.SubscriptionRequest, viewType: String) =
        GalsaNexApplyFlow.showApplyError(this, event, viewType)

    override fun onNegativeClick(bundle: Bundle?) {}

    override fun onLegalLinkClick(applyAction: app.text3.ApplyAction, bundle: Bundle?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SCROLL_POSITION, scrollPosition)
    }

    /** 子のダイアログをすべて閉じる。 */
    fun closeAllDialogs() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** アクセストークン切れのダイアログを出す (表示中なら出さない)。 */
    fun showAccessTokenExpiredDialog(response: BaseResponse?) {
        if (isAccessTokenDialogShown.compareAndSet(false, true)) {
            ActivityHelper.showDialog(requireActivity(), childFragmentManager, response)
        }
    }

    /** 表示中の求人の勤務地 (tabType 番目) を地図画面で開く。 */
    fun openLocationMap(tabType: GalsaNexViewModel.TabType, isRecommendedLabel: Boolean) {
        val galsaNex = viewModel.jobOffer.value ?: return
        val location = when (tabType) {
            GalsaNexViewModel.TabType.ONE -> GalsaNexViewModel.GalsaNexEvent.LocationDetailOneEvent
            GalsaNexViewModel.TabType.TWO -> GalsaNexViewModel.GalsaNexEvent.LocationDetailTwoEvent
            GalsaNexViewModel.TabType.THREE -> GalsaNexViewModel.GalsaNexEvent.LocationDetailThreeEvent
        }
        startActivity(Intent(requireContext(), JobOfferLocationMapActivity::class.java)
            .putExtra("ARG_KEY_JOBOFFER_RESPONSE_DTO", galsaNex)
            .putExtra("ARG_KEY_JOBOFFER_DETAIL_ARGUMENTS", arguments ?: Bundle())
            .putExtra("ARG_KEY_LOCATION_NUMBER", location)
            .putExtra("ARG_KEY_RECOMMENDED_LABEL", isRecommendedLabel))
    }

    /** ブックマーク (フォルダ移動) の操作。 */
    class BookmarkEvent {
        var selected = false
        var jobOfferId: String? = null
        var source: String? = null
    }

    /** 応募しなかった理由の送信が済んでいないことを知らせる。 */
    class ApplyNotCompletedEvent

    object ArgsBuilder {
        @JvmStatic
        fun newInstance(
            jobOffer: GalsaNex,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            sendDate: String?,
            isUseCache: Boolean,
            initialFolderTypeCode: String?,
            isRecommend: Boolean,
            listFolderTypeCode: String?,
            transitionFromListTag: String?,
            currentTabLayout: Int,
            isDispSimilarJobofferSearch: Boolean,
            corpCode: String?,
            isFromSimilarJobofferSearch: Boolean,
            isPager: Boolean,
            isUnReadFlag: String?,
            browsingHistoryRequest: BrowsingHistoryRequest?
        ): GalsaNexFragment = GalsaNexFragment().apply {
            arguments = Bundle().apply {
                putSerializable(GalsaNexViewModel.ARG_KEY_JOBOFFER, jobOffer)
                putString("jobofferManagementNo", jobofferManagementNo)
                putString("contractGenerationNo", contractGenerationNo)
                putString("sendDate", sendDate)
                putBoolean("isUseCache", isUseCache)
                putString("initialFolderTypeCode", initialFolderTypeCode)
                putBoolean("ARG_KEY_IS_RECOMMEND", isRecommend)
                putString("ARG_KEY_LIST_FOLDER_TYPE_CODE", listFolderTypeCode)
                putString("ARG_KEY_TRANSITION_FROM_LIST_TAG", transitionFromListTag)
                putInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", currentTabLayout)
                putBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", isDispSimilarJobofferSearch)
                putString("ARG_KEY_CORP_CODE", corpCode)
                putBoolean("ARG_KEY_SIMILAR_FLG", isFromSimilarJobofferSearch)
                putBoolean("ARG_KEY_IS_PAGER", isPager)
                putString("ARG_KEY_IS_UN_READ_FLAG", isUnReadFlag)
                putString(ARG_KEY_BROWSING_HISTORY_REQUEST, browsingHistoryRequest?.fromGalsaNex)
                // 送られてきた求人 (開き元 JOB_OFFER) の詳細は POST: マッチ度の評価を出す求人 (MatchingFeedbackStateUpdate)
                if (browsingHistoryRequest == BrowsingHistoryRequest.JOB_OFFER) putString("ARG_KEY_JOBOFFER_DETAIL_TYPE", "POST")
            }
        }
    }

    companion object {
        const val ARG_KEY_BROWSING_HISTORY_REQUEST = "ARG_KEY_BROWSING_HISTORY_REQUEST"
        private const val KEY_SCROLL_POSITION = "KEY_SCROLL_POSITION"

        /** 応募の完了を画面に残す (galsanex.SearchResultCallback)。 */
        @JvmStatic
        fun reportApplyCompletion(fragment: GalsaNexFragment, event: app.core.JobOfferSubscriptionModel.SubscriptionRequest) =
            fragment.reportApplyCompletion(event)

        @JvmStatic
        fun newInstance(
            jobOffer: GalsaNex,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            sendDate: String?,
            isUseCache: Boolean,
            initialFolderTypeCode: String?,
            isRecommend: Boolean,
            listFolderTypeCode: String?,
            transitionFromListTag: String?,
            currentTabLayout: Int,
            isDispSimilarJobofferSearch: Boolean,
            corpCode: String?,
            isFromSimilarJobofferSearch: Boolean,
            isPager: Boolean,
            isUnReadFlag: String?,
            browsingHistoryRequest: BrowsingHistoryRequest?
        ): GalsaNexFragment = ArgsBuilder.newInstance(
            jobOffer, jobofferManagementNo, contractGenerationNo, sendDate, isUseCache, initialFolderTypeCode,
            isRecommend, listFolderTypeCode, transitionFromListTag, currentTabLayout, isDispSimilarJobofferSearch,
            corpCode, isFromSimilarJobofferSearch, isPager, isUnReadFlag, browsingHistoryRequest
        )
    }

    /** 表示中の求人ならフォルダ種別を書き換える (画面は applyFolderMove で描き直す) */
    fun updateFolderType(jobofferManagementNo: String?, folderTypeCode: String) {
        viewModel.jobOffer.value?.takeIf { it.jobofferManagementNo == jobofferManagementNo }?.let {
            it.oldFolderTypeCode = it.folderTypeCode
            it.folderTypeCode = folderTypeCode
        }
    }

    /** フォルダ移動を画面に出す: 表示中の求人を流し直してブックマークの表示を描き直す */
    fun applyFolderMove(jobofferManagementNo: String?, folderTypeCode: String, applyMoveAnimation: Boolean) {
        viewModel.jobOffer.value?.takeIf { it.jobofferManagementNo == jobofferManagementNo && it.folderTypeCode == folderTypeCode }
            ?.let { viewModel.jobOffer.value = it }
    }

    /** 興味なしの結果ダイアログを閉じたら、おすすめ求人の表示を描き直す。 */
    override fun onNonAppliedClosed(
        dialog: jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment,
        jobofferList: String?, failureList: ArrayList<String>?, requestCode: Int
    ) {
        viewModel.refresh()
    }

    override fun onNonAppliedDismissed(dialog: jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment) {
        viewModel.refresh()
    }

    /**
     * ブックマークのフォルダ (ブックマークする "1" / 外す "0") を選ぶダイアログ。選んだフォルダへ求人を移し、
     * フォルダ種別コードと失敗したか (応答が成功でない、または送れなかった) を onResult に返す。
     */
    fun showBookmarkFolderDialog(jobofferManagementNo: String, onResult: (String, Boolean) -> Unit) {
        val codes = arrayOf("1", "0")
        android.app.AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.bookmark_folder_dialog_add), getString(R.string.bookmark_folder_dialog_remove))) { _, which ->
                val sender = app.usecase.delegate.BookmarkRequestSender(requireContext())
                lifecycleScope.launch {
                    val response = kotlinx.coroutines.withContext(Dispatchers.IO) {
                        runCatching { sender.postBookmark(jobofferManagementNo, codes[which]) }.getOrNull()
                    }
                    onResult(codes[which], response == null || !helper.ActivityHelper.isSuccess(response))
                }
            }
            .show()
    }

    /** 興味なしの送信 (アプリで 1 つ)。 */
    val mJobOfferNonAppliedModel: app.core.JobOfferNonAppliedModel
        get() = ((requireActivity().application as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent)
            .karteDataProvider.get() as app.core.JobOfferNonAppliedModel

    /** 詳細を取り直す (同じ引数で取得画面を載せ直す)。 */
    fun retry() = RetryCoroutine(this)()

    /** 興味なしが済んだ: 結果ダイアログ (成功した求人) を出す。 */
    fun onApplyNotCompleted(event: app.core.JobOfferNonAppliedModel.ApplyNotEvent) = showNonAppliedResult(null, event)

    /** 興味なしに失敗した求人を含む: 結果ダイアログ (成功と失敗) を出す。 */
    fun onApplyNotFailed(itemIds: String, event: app.core.JobOfferNonAppliedModel.ApplyNotEvent) = showNonAppliedResult(itemIds, event)

    private fun showNonAppliedResult(itemIds: String?, event: app.core.JobOfferNonAppliedModel.ApplyNotEvent) {
        jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment.Builder(this).apply {
            jobofferList = itemIds ?: app.text3.SubscriptionMessages.joinApplyNotItemIds(event.applyNotItems)
            setAppliedResults(event.response.successfulJoboffers)
            setFailureResults(event.response.failedJoboffers, event.applyNotItems)
            isMultiNonApply = false
            catalystPageName = "JOBOFFER_DETAIL_NO_APPLY_COMPLETE"
            catalystFolderType = viewModel.getFolderName(arguments?.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", -1) ?: -1)
            catalystIsMatching = viewModel.isFlagged()
            tag = "NonAppliedResultDialogFragment"
        }.show()
    }

    /** キープのフィードバック (GalsaNexReceptionCollector) と、マッチ度の評価後に合わない理由を聞くダイアログを動かす。 */
    private fun startFeedback() {
        lifecycleScope.launch { galsanex.GalsaNexReceptionCollector(this@GalsaNexFragment).collect() }
        // 表示する求人ごとに、マッチ度の評価を出すか (送られてきた求人でキャッシュでない) と評価済みかを決める
        viewModel.jobOffer.observe(this) { offer ->
            offer?.let { lifecycleScope.launch { app.viewmodel2.MatchingFeedbackStateUpdate(viewModel, it, false).update() } }
        }
        viewModel.feedbackState.observe(this) { state ->
            if (state == GalsaNexViewModel.EvaluationState.REASON && childFragmentManager.findFragmentByTag(MISMATCH_REASON_TAG) == null) {
                val dialog = jp.co.solnevan.agent.pdt.android.fragment.dialog.MatchingFeedbackMismatchReasonDialogFragment()
                dialog.listener = MismatchReasonListener(this)
                dialog.show(childFragmentManager, MISMATCH_REASON_TAG)
            }
        }
    }

    /** 合わない理由を選んだら評価済み (回答した求人を保存)、戻るなら評価前に戻す。 */
    private class MismatchReasonListener(private val fragment: GalsaNexFragment) :
        jp.co.solnevan.agent.pdt.android.fragment.dialog.MatchingFeedbackMismatchReasonDialogFragment.Listener {
        override fun onReasonsSelected(checkedItems: ArrayList<bookmark.CheckableItem>) {
            val viewModel = fragment.viewModel
            viewModel.feedbackState.value = GalsaNexViewModel.EvaluationState.EVALUATED
            val jobOfferId = viewModel.jobOffer.value?.jobofferManagementNo ?: return
            fragment.lifecycleScope.launch { viewModel.jobOfferFacade.evaluateUseCase.addEvaluatedNo(jobOfferId) }
        }

        override fun onCancelled() {
            fragment.viewModel.feedbackState.value = GalsaNexViewModel.EvaluationState.NOT_EVALUATED
        }
    }
}

private const val MISMATCH_REASON_TAG = "MatchingFeedbackMismatchReasonDialogFragment"

/** エラー結果の求人がコールバックの求人と同じなら、今のフォルダ種別で移動を出し直す (JobOfferActionLambda) */
fun GalsaNexFragment.Companion.applyFolderMoveToAdapter(
    fragment: GalsaNexFragment,
    resultJobofferManagementNo: String?,
    jobofferManagementNo: String,
    isFromListFragment: Boolean
) {
    if (resultJobofferManagementNo != jobofferManagementNo) return
    fragment.viewModel.jobOffer.value?.folderTypeCode?.let {
        fragment.applyFolderMove(jobofferManagementNo, it, !isFromListFragment)
    }
}

