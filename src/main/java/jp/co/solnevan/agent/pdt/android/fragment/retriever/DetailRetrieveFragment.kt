/*
 * Shows a placeholder screen while a detail loads. retrieveDetail resets the views to progress,
 * builds the Retriever for the "mode" argument and starts it through requestJobOffer. That call
 * forwards down a chain to whichever step the subclass overrides. Results come back only as
 * EventBus events, received between onStart and onStop. A RetrievedFragmentEvent swaps this
 * fragment for the delivered one in the parent container, while ErrorMessageEvent and
 * ResponseEvent show the error panel with a retry button; the handlers share the state field, and
 * once it is Shown they ignore later events.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ResponseMessages
import app.mail.ApiResponseBase
import event.ErrorMessageEvent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 詳細を取得する間の画面. 引数 "mode" の Retriever が取得し, 取得した詳細の画面が届くと
 * この画面と置き換える. 失敗時はメッセージと再読み込みボタン, キャッシュがあれば 1 秒後に
 * キャッシュ表示ボタンを出す.
 */
class DetailRetrieveFragment : Fragment() {

    /**
     * Chooses the Retriever subclass in createRetriever; a missing value gives no retriever.
     */
    enum class Mode { Mail, JobSearchCondition, JobOffer, JobSearchOffer }

    /** 表示状態. タグ "State" で置かれた State は画面の作り直しをまたいで残る. */
    open class State : Fragment() {
        /**
         * This class compares these objects only by identity: Progress is set by every
         * retrieveDetail, Error by showError, and Shown by the fragment event, after which the
         * event handler and showError both return early.
         */
        object Progress : State()
        object ProgressWithCacheButton : State()
        object Error : State()
        object Shown : State()
    }

    /** 再読み込みの受け手 */
    fun interface Listener {
        fun onRetry()
    }

    /** 取得の仕方. 各画面の Retriever はどれかの名前を上書きする. */
    abstract class Retriever {
        /** 使えるキャッシュがあるか */
        open fun loadFromCache(): Boolean = isCacheUsed()
        /**
         * loadFromCache forwards here and this forwards to needsFetch, so overriding any of the
         * three changes what loadFromCache returns; with none overridden it is false.
         */
        open fun isCacheUsed(): Boolean = needsFetch()
        open fun needsFetch(): Boolean = false

        /** キャッシュを表示する */
        open fun openCachedDetail() = showCachedMail()
        /**
         * openCachedDetail ends here, and the base does nothing, so a subclass overriding neither
         * makes the cache button do nothing.
         */
        open fun showCachedMail() {}

        /** サーバーから取得する */
        open fun requestJobOffer() = retrieve()
        /**
         * requestJobOffer, which retrieveDetail calls, forwards to retrieve and then fetchMail;
         * GalsaNexSearchRetriever overrides retrieve, so that is where its call lands.
         */
        open fun retrieve() = fetchMail()
        open fun fetchMail() {}

        /** 取得を止める */
        open fun onCancel() {}

        /** イベントの購読をやめる */
        open fun unregister() = onStop()
        /**
         * This is a Retriever link, not the fragment callback: unregister forwards here and then
         * to unregisterBus, and the chain runs from retrieveDetail and onDestroy.
         */
        open fun onStop() = unregisterBus()
        open fun unregisterBus() {}
    }

    /** 取得した詳細の画面 */
    open class RetrievedFragmentEvent(val fragment: Fragment, val tag: String?)
    /**
     * As a subclass, this event also reaches the RetrievedFragmentEvent subscriber, because
     * EventBus delivers events to subscribers of their superclasses by default.
     */
    class OpenFragmentEvent(fragment: Fragment, tag: String?) : RetrievedFragmentEvent(fragment, tag)

    /** 詳細取得の応答 (ログイン切れなど) */
    class ResponseEvent(val responseDto: ApiResponseBase)

    /**
     * Looks up the panel views once; each property is non-null, so a layout missing any of the
     * five ids fails when Views is built.
     */
    class Views(root: View) {
        val progressBar: View = root.findViewById(R.id.layout_progress)
        val container: View = root.findViewById(R.id.layout_error)
        val errorMessage: TextView = root.findViewById(R.id.text_error_message)
        val retryButton: View = root.findViewById(R.id.button_retry)
        val cacheButton: View = root.findViewById(R.id.button_use_cache)
    }

    /**
     * Assigned in onCreateView; retrieveDetail uses it, so calling retrieveDetail before the view
     * exists throws for an uninitialised property.
     */
    lateinit var binding: Views
    var state: State? = null
    /**
     * By default retry restarts the whole retrieval; replacing the listener changes what retry
     * does, and null makes the retry button do nothing.
     */
    var listener: Listener? = Listener { retrieveDetail() }
    /**
     * Replaced on each retrieveDetail after the previous retriever is unregistered; onDestroy
     * cancels and unregisters the last one.
     */
    private var retriever: Retriever? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_detail_retrieve, container, false)
        binding = Views(view)
        binding.retryButton.setOnClickListener { listener?.onRetry() }
        // With no retriever, for example when the mode was missing, the cache button does nothing.
        binding.cacheButton.setOnClickListener { retriever?.openCachedDetail() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because retrieveDetail needs binding and
        // viewLifecycleOwner.
        retrieveDetail()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same object registers twice, so the check keeps a repeated
        // onStart from throwing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are not delivered later, so a response that
        // arrives then leaves the screen in its last state.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels and then unregisters the last retriever; nothing happens when createRetriever
        // never produced one.
        retriever?.onCancel()
        retriever?.unregister()
    }

    /** 取得を (やり直して) 始める */
    fun retrieveDetail() {
        state = State.Progress
        binding.progressBar.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.errorMessage.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.cacheButton.visibility = View.GONE
        // The old retriever stops listening before the new one is built, so it cannot handle a
        // late answer to its earlier request.
        retriever?.unregister()
        // A missing mode returns here with the progress panel showing and no request started.
        val current = createRetriever() ?: return
        retriever = current
        current.requestJobOffer()
        // The coroutine is bound to the view lifecycle, so it is cancelled if the view is
        // destroyed before onStartProgress returns.
        viewLifecycleOwner.lifecycleScope.launch {
            onStartProgress(current)
            // An error sets Error and a result sets Shown, so the cache button appears only if
            // state was moved to ProgressWithCacheButton and nothing else happened since.
            if (state == State.ProgressWithCacheButton) binding.cacheButton.visibility = View.VISIBLE
        }
    }

    private fun createRetriever(): Retriever? {
        // Missing arguments become an empty bundle whose mode reads as null, so no retriever is
        // built.
        val args = arguments ?: Bundle()
        val component = (requireActivity().application as PDTApplication).applicationComponent
        return when (args.getSerializable("mode") as Mode?) {
            Mode.Mail -> MailDetailRetriever(requireContext().applicationContext, component, args)
            Mode.JobSearchCondition -> JobSearchConditionMasterRetriever(requireContext().applicationContext, component, args)
            Mode.JobOffer -> GalsaNexRetriever(requireContext().applicationContext, component, args)
            Mode.JobSearchOffer -> GalsaNexSearchRetriever(requireContext().applicationContext, component, args)
            else -> null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RetrievedFragmentEvent) {
        // isAdded drops events after removal, and the Shown check lets only the first delivered
        // fragment replace this one.
        if (!isAdded || state == State.Shown) return
        state = State.Shown
        // The parent view's id serves as the container; with no parent View, nothing is replaced,
        // though state has already become Shown.
        val containerId = (requireView().parent as? View)?.id ?: return
        // commitAllowingStateLoss lets the swap happen even after the activity has saved its
        // state; in that case the swap is missing from the restored state.
        parentFragmentManager.beginTransaction()
            .replace(containerId, event.fragment, event.tag)
            .commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorMessageEvent) {
        // Only the message is used; showError applies the same isAdded and Shown guards.
        showError(event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ResponseEvent) {
        // The internal error string is given as the default message for the response.
        showError(
            ResponseMessages.errorMessage(
                requireContext(), event.responseDto, getString(R.string.message_api_default_error_internal)
            )
        )
    }

    private fun showError(message: String) {
        // An error after a result has been shown is ignored; otherwise the progress panel and
        // cache button are hidden, and the message and retry button are shown.
        if (!isAdded || state == State.Shown) return
        state = State.Error
        binding.progressBar.visibility = View.GONE
        binding.cacheButton.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorMessage.text = message
        binding.retryButton.visibility = View.VISIBLE
    }

    /**
     * Each factory stores "mode" plus the keys its retriever reads, and the names must match
     * exactly; for example, GalsaNexSearchRetriever reads "isPager" and
     * "ARG_KEY_USE_CACHE_FOLDER_TYPE_CODE".
     */
    companion object {
        /** 検索条件マスタ (カテゴリー categoryId) を取得する画面 */
        @JvmStatic
        fun newInstance(categoryId: String?, isResearch: Boolean): DetailRetrieveFragment = DetailRetrieveFragment().apply {
            arguments = Bundle().apply {
                putSerializable("mode", Mode.JobSearchCondition)
                putString("jobSearchConditionCategoryId", categoryId)
                putBoolean("IsResearch", isResearch)
            }
        }

        /** 一覧から開いた求人を取得する画面 (GalsaNexRetriever)。transitionFlag はページャー内か。 */
        @JvmStatic
        fun newInstance(
            jobofferManagementNo: String?, contractGenerationNo: String?, sendDate: String?, listFolderTypeCode: String?,
            transitionFromListTag: String?, currentTabLayout: Int, isUnReadFlag: String?, transitionFlag: Boolean
        ): DetailRetrieveFragment = DetailRetrieveFragment().apply {
            // This factory stores the pager flag under "ARG_KEY_IS_PAGER", a different key from
            // the "isPager" added by newPagerSearchInstance.
            arguments = Bundle().apply {
                putSerializable("mode", Mode.JobOffer)
                putString("jobofferManagementNo", jobofferManagementNo)
                putString("contractGenerationNo", contractGenerationNo)
                putString("sendDate", sendDate)
                putString("ARG_KEY_INITIAL_FOLDER_TYPE_CODE", listFolderTypeCode)
                putString("transitionFromListTag", transitionFromListTag)
                putInt("ARG_KEY_CURRENT_TAB_LAYOUT", currentTabLayout)
                putString("ARG_KEY_IS_UN_READ_FLAG", isUnReadFlag)
                putBoolean("ARG_KEY_IS_PAGER", transitionFlag)
            }
        }

        /** 一覧 (タブ currentTabLayout) から開いた求人を、ページャーの外で取得する画面。 */
        @JvmStatic
        fun newListInstance(
            currentTabLayout: Int, jobofferManagementNo: String?, contractGenerationNo: String?, sendDate: String?,
            listFolderTypeCode: String?, transitionFromListTag: String?
        ): DetailRetrieveFragment = newInstance(
            jobofferManagementNo, contractGenerationNo, sendDate, listFolderTypeCode, transitionFromListTag, currentTabLayout, null, false
        )

        /** 検索・おすすめから開いた求人を取得する画面 (GalsaNexSearchRetriever)。folderType はキャッシュに使うフォルダ種別。 */
        @JvmStatic
        fun newSearchInstance(
            currentTabLayout: Int, jobofferManagementNo: String?, contractGenerationNo: String?, sendDate: String?,
            initialFolderTypeCode: String?, listFolderTypeCode: String?, transitionFromListTag: String?, folderType: String?,
            isRecommend: Boolean, isDispSimilarJobofferSearch: Boolean, isFromSimilarJobofferSearch: Boolean
        ): DetailRetrieveFragment = DetailRetrieveFragment().apply {
            arguments = Bundle().apply {
                // newPagerSearchInstance calls this with sendDate null and then adds "isPager" to
                // the bundle built here; otherwise "isPager" is absent, which a retriever reads as
                // false.
                putSerializable("mode", Mode.JobSearchOffer)
                putInt("ARG_KEY_CURRENT_TAB_LAYOUT", currentTabLayout)
                putString("jobofferManagementNo", jobofferManagementNo)
                putString("contractGenerationNo", contractGenerationNo)
                putString("sendDate", sendDate)
                putString("initialFolderTypeCode", initialFolderTypeCode)
                putString("ARG_KEY_LIST_FOLDER_TYPE_CODE", listFolderTypeCode)
                putString("transitionFromListTag", transitionFromListTag)
                // GalsaNexSearchRetriever passes this on to the detail screen as the cache folder
                // type.
                putString("ARG_KEY_USE_CACHE_FOLDER_TYPE_CODE", folderType)
                putBoolean("isRecommendFlag", isRecommend)
                putBoolean("isDispSimilarJobofferSearch", isDispSimilarJobofferSearch)
                putBoolean("isFromSimilarJobofferSearch", isFromSimilarJobofferSearch)
            }
        }

        /** [newSearchInstance] のページャー内の形 (isPager はページャー内か)。 */
        @JvmStatic
        fun newPagerSearchInstance(
            currentTabLayout: Int, jobofferManagementNo: String?, contractGenerationNo: String?, initialFolderTypeCode: String?,
            listFolderTypeCode: String?, transitionFromListTag: String?, folderType: String?, isPager: Boolean,
            isRecommend: Boolean, isDispSimilarJobofferSearch: Boolean, isFromSimilarJobofferSearch: Boolean
        ): DetailRetrieveFragment = newSearchInstance(
            currentTabLayout, jobofferManagementNo, contractGenerationNo, null, initialFolderTypeCode, listFolderTypeCode,
            transitionFromListTag, folderType, isRecommend, isDispSimilarJobofferSearch, isFromSimilarJobofferSearch
        ).apply { requireArguments().putBoolean("isPager", isPager) }
    }
}
