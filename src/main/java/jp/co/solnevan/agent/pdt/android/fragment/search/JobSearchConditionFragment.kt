/*
 * Shows the condition-search rows (location, railway line, job category, industry) and a keyword
 * field whose values live in AppPreferences, and enables the search button only when something is
 * chosen. onCreateView builds the rows, wires the clicks and starts the presenter's load, and the
 * presenter reports back through the JobSearchConditionView methods. onResume registers an
 * AppPreferences callback and the EventBus subscriber, then redraws. onPause removes both and
 * saves the scroll position, so the two must stay paired. A search posts a request on the
 * EventBus, either sending the conditions back for a re-search or starting a new search.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.JobSearchTransform
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.JobSearchBinding
import app.holders.CriteriaOnlyRequest
import app.joboffer.cache.AppPreferences
import app.reception.ClickListener
import app.reception.DispatchRunnable
import app.reception.MultiClickListener
import app.reception.ViewClickDispatcher
import app.component.SearchConditionController
import app.contracts.BaseResponse
import app.presenter.JobSearchConditionPresenter
import app.reception.OnLoginTokenExpiredEvent
import app.utils.JobCategoryHelper
import app.view.JobSearchConditionView
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.data.ConditionApiGetType
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobSearchConditionMasterListActivity
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionPreSelectData
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LocationClearDialogFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.ResultEventHolder
import app.network.ResponseHolder
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionSuggestView
import retrofit2.Retrofit
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.net.StringUtils
import app.snackbar.ToastMessage
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto

/**
 * Returns, typed as Any?, whether the search result count label equals either of the two listed
 * values.
 */
private object SearchResultCountAddedCheck : () -> Any? {
    override fun invoke(): Any? {
        val label = AppUtils.getSearchResultCountLabel()
        return StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_B_ADDED") ||
                StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_C_ADDED")
    }
}

/**
 * Returns the search result count label unchanged, typed as Any?.
 */
private object SearchResultCountLabelProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppUtils.getSearchResultCountLabel()
    }
}

/**
 * Selection menu for the keyword field: copy and cut are taken out and any other items stay.
 */
private class ActionModeCallback : android.view.ActionMode.Callback {
    override fun onCreateActionMode(mode: android.view.ActionMode, menu: Menu): Boolean {
        if (menu.findItem(android.R.id.copy) != null) {
            menu.removeItem(android.R.id.copy)
        }
        if (menu.findItem(android.R.id.cut) != null) {
            menu.removeItem(android.R.id.cut)
        }
        // Returning true lets the action mode start with the trimmed menu.
        return true
    }

    /**
     * False: the menu is left as it is when prepared again.
     */
    override fun onPrepareActionMode(mode: android.view.ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: android.view.ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: android.view.ActionMode) {}
}

/**
 * 仕事探しの「条件検索」タブ。勤務地・沿線・職種・業種・キーワードを選び、その条件で検索する。
 * 各条件の選択は JobSearchConditionMasterListActivity で行い、選んだ条件は AppPreferences に残る。
 */
class JobSearchConditionFragment : Fragment(), LocationClearDialogFragment.LocationClearListener, JobSearchConditionView {

    /** セグメントと職種・勤務地・業種のマスタを読み込む (画面を開いたとき) */
    var presenter: JobSearchConditionPresenter? = null

    /** いま選ばれている勤務地・職種・業種のコード (画面の表示に合わせて持つ) */
    val searchCondition = JobSearchConditionPreSelectData()

    /**
     * Null before onCreateView, so the loading and button methods use safe calls.
     */
    var binding: JobSearchBinding? = null

    /** 画面を離れたときのスクロール位置 (戻ったときに DispatchRunnable で戻す) */
    var scrollPosition = 0

    /** 沿線を選んだまま勤務地を変えるときの確認ダイアログのタグ */
    val locationClearDialogTag = "LocationClearDialogFragment"

    /**
     * Inflated rows view used for all later row lookups; while it is null, refreshConditionViews
     * returns at once.
     */
    private var rows: View? = null
    /**
     * Main-looper handler, so the runnable posted in onResume runs after onResume has returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: JobSearchBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_jobsearch_condition, container, false)
        this.binding = binding
        val rows = inflater.inflate(R.layout.view_jobsearch_condition_rows, binding.scrollView, false)
        binding.scrollView.addView(rows)
        this.rows = rows
        rows.findViewById<View>(R.id.condition_row_location).setOnClickListener(ViewClickDispatcher(10, this))
        rows.findViewById<View>(R.id.condition_row_railway).setOnClickListener { openMasterList(CATEGORY_RAILWAY) }
        rows.findViewById<View>(R.id.condition_row_jobcategory).setOnClickListener { openMasterList(CATEGORY_JOB) }
        rows.findViewById<View>(R.id.condition_row_industry).setOnClickListener { openMasterList(CATEGORY_INDUSTRY) }
        rows.findViewById<View>(R.id.condition_clear_jobcategory).setOnClickListener(MultiClickListener(9, this))
        rows.findViewById<View>(R.id.condition_clear_industry).setOnClickListener(ClickListener(8, this))
        val keyword = rows.findViewById<EditText>(R.id.condition_keyword)
        // Keeps copy and cut out of the keyword field's selection menu.
        keyword.customSelectionActionModeCallback = ActionModeCallback()
        keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank text is stored as null, so whitespace alone does not count as a keyword in
                // updateSearchButton.
                AppPreferences.keyword = s?.toString()?.takeIf { it.isNotBlank() }
                updateSearchButton()
            }
        })
        // キーワードの候補はサジェスト API から出す
        (keyword as JobSearchConditionSuggestView).apply {
            val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
            // Suggestion results come back as a ResultEventHolder.ResultEvent, which onEvent hands
            // to this view.
            setSuggestModel(ResultEventHolder(ResponseHolder().apply { retrofit = component.retrofitProvider.get() as Retrofit }))
            popupEnabled = true
            setAnchorView(this)
        }
        binding.title.setText(R.string.jobsearch_condition_search)
        binding.container.setOnClickListener { search() }
        binding.actionButton.setText(R.string.jobsearch_condition_clear_all)
        binding.actionButton.setOnClickListener { clearAll() }
        binding.progress.visibility = View.GONE
        // Keeps an existing presenter, so recreating the view does not build a second one.
        presenter = presenter ?: JobSearchConditionPresenter(SearchConditionController(requireActivity()), this, requireActivity())
        presenter?.load(false, null)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposes pending presenter work, so a load does not call back into a view that has been
        // destroyed.
        presenter?.disposables?.clear()
        super.onDestroyView()
    }

    override fun showLoading() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progress?.visibility = View.GONE
    }

    /** 読み込みで 403: ログインし直す */
    override fun showForbiddenError(response: BaseResponse) {
        EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
    }

    /**
     * 読み込んだマスタは条件を選ぶ画面 (JobSearchConditionMasterRetriever) のキャッシュにも入れ、
     * そこでは読み直さない。
     */
    override fun onConditionDataLoaded(data: JobSearchConditionSegmentAndMasterData, type: ConditionApiGetType) {
        // Only masters from a fresh API call are copied; cached results are skipped, so their
        // timestamps are left unchanged.
        if (type != ConditionApiGetType.API_CALLED) return
        val model = (requireActivity().application as PDTApplication).applicationComponent.jobSearchModelProvider.get()
        // Locks the shared model object, so code that locks the same model never sees a
        // half-updated set of masters.
        synchronized(model) {
            // Each master is kept only if it is non-null, successful and has items. For example,
            // if the job master fails, mainConditionMaster keeps its old value while the location
            // and industry masters are still stored.
            listOf("1" to data.jobMaster, "2" to data.locationMaster, "3" to data.industryMaster).forEach { (kind, master) ->
                if (master == null || !ActivityHelper.isSuccess(master) || master.items.isNullOrEmpty()) return@forEach
                // Stamped with the current time when it is stored in the model.
                master.masterTimestamp = System.currentTimeMillis()
                when (kind) {
                    "1" -> model.mainConditionMaster = master
                    "2" -> model.secondConditionMaster = master
                    else -> model.thirdConditionMaster = master
                }
            }
        }
    }

    override fun onMasterDataSaved() {
        refreshConditionViews(null, null)
    }

    /** 渡された条件 (保存した条件) を選び直して出す */
    override fun applyCondition(condition: app.dto.JobSearchCondition) {
        JobCategoryHelper.applyCategories(requireActivity(), condition)
        refreshConditionViews(null, null)
        updateSearchButton()
    }

    override fun onConditionEmpty() {
        refreshConditionViews(null, null)
    }

    override fun onResume() {
        super.onResume()
        // While resumed, any AppPreferences callback redraws the rows and the button; onPause sets
        // it back to null.
        AppPreferences.setCallback { refreshConditionViews(null, null); updateSearchButton() }
        // setText fires the TextWatcher, so AppPreferences.keyword is written again, with blank
        // text becoming null.
        rows?.findViewById<EditText>(R.id.condition_keyword)?.setText(AppPreferences.keyword.orEmpty())
        // Passes the bottom edge of the window's visible frame to the suggest view.
        val frame = android.graphics.Rect().also { requireActivity().window.decorView.getWindowVisibleDisplayFrame(it) }
        rows?.findViewById<JobSearchConditionSuggestView>(R.id.condition_keyword)?.setVisibleDisplayHeight(frame.bottom)
        // Registering an already-registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        refreshConditionViews(null, null)
        updateSearchButton()
        // DispatchRunnable with id 5 is posted rather than run here, so it runs after the current
        // resume work.
        handler.post(DispatchRunnable(5, this))
    }

    override fun onPause() {
        AppPreferences.setCallback(null)
        // Falls back to 0 when the view is gone.
        scrollPosition = binding?.scrollView?.scrollY ?: 0
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /** サジェスト API の答えをキーワード欄に渡す */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResultEventHolder.ResultEvent) {
        rows?.findViewById<JobSearchConditionSuggestView>(R.id.condition_keyword)?.setSuggestResponse(event)
    }

    /**
     * 選ばれている条件を各行に出す。category を渡したときもすべての行を出し直す (名前は
     * AppPreferences から読む)。
     */
    fun refreshConditionViews(category: JobSearchCondition.JobCategory?, names: String?) {
        val rows = rows ?: return
        // Codes are re-read from AppPreferences on every call, so searchCondition always matches
        // what the rows show.
        searchCondition.locationCodes = AppPreferences.getCurrentContentStringIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION)
        searchCondition.jobCodes = AppPreferences.getCurrentContentStringIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        searchCondition.industryCodes = AppPreferences.getCurrentContentStringIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
        rows.findViewById<TextView>(R.id.condition_value_location).text =
            AppPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION)
        // Railway row text is read with a null argument.
        rows.findViewById<TextView>(R.id.condition_value_railway).text = AppPreferences.getRailwayLine(context, null)
        rows.findViewById<TextView>(R.id.condition_value_jobcategory).text =
            AppPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        rows.findViewById<TextView>(R.id.condition_value_industry).text =
            AppPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
        // Only the job category and industry rows have clear buttons, and each is shown only when
        // its codes are not empty.
        rows.findViewById<View>(R.id.condition_clear_jobcategory).visibility =
            if (searchCondition.jobCodes.isEmpty()) View.GONE else View.VISIBLE
        rows.findViewById<View>(R.id.condition_clear_industry).visibility =
            if (searchCondition.industryCodes.isEmpty()) View.GONE else View.VISIBLE
    }

    /** 何か条件があるときだけ検索できる */
    fun updateSearchButton() {
        // Any category with a selection, or a non-empty keyword, enables the button; for example,
        // a railway line alone is enough.
        val hasCondition = JobSearchCondition.JobCategory.values().any { AppPreferences.selectionsFor(it).isNotEmpty() } ||
            StringUtils.isNotEmpty(AppPreferences.keyword)
        binding?.container?.isEnabled = hasCondition
        // Disabled button is dimmed to 0.4 alpha.
        binding?.container?.alpha = if (hasCondition) 1f else 0.4f
    }

    /** 勤務地を選ぶ画面を開く */
    fun showLocationSelection() {
        openMasterList(CATEGORY_LOCATION)
    }

    private fun openMasterList(categoryId: String) {
        startActivity(
            Intent(requireContext(), JobSearchConditionMasterListActivity::class.java)
                .putExtra("jobSearchConditionCategoryId", categoryId)
                .putExtra("jobSearchConditionIsResearch", isResearch())
        )
    }

    /**
     * True only when the parent is a JobSearchConditionTabsFragment in research mode; any other
     * parent gives false.
     */
    private fun isResearch(): Boolean = (parentFragment as? JobSearchConditionTabsFragment)?.researchMode ?: false

    /** いまの条件で検索する (タブの親が結果一覧に差し替える) */
    private fun search() {
        val type = if (isResearch()) JobSearchTransform.TransformType.TYPE_RESEARCH_CONDITION
        else JobSearchTransform.TransformType.TYPE_SEARCH_CONDITION
        // 再検索 (結果一覧から開いた条件画面) は条件を結果一覧へ返す
        if (isResearch()) {
            // A re-search posts a CriteriaRequest and returns, so the plain CriteriaOnlyRequest
            // below is not sent as well.
            EventBus.getDefault().post(app.holders.CriteriaRequest(type, AppPreferences.currentRequest(), true))
            return
        }
        EventBus.getDefault().post(CriteriaOnlyRequest(type, AppPreferences.currentRequest()))
    }

    private fun clearAll() {
        JobSearchCondition.JobCategory.values().forEach { AppPreferences.resetCategory(it) }
        // Both the removal call and the null assignment run, clearing the stored keyword.
        AppPreferences.removeKeyword(null)
        AppPreferences.keyword = null
        // setText("") fires the TextWatcher, which stores null and updates the button once more.
        rows?.findViewById<EditText>(R.id.condition_keyword)?.setText("")
        refreshConditionViews(null, null)
        updateSearchButton()
    }

    /** 沿線を外してから勤務地を選び直す */
    override fun onClearConfirmed(position: Int) {
        // Railway line selections are cleared before the location picker opens.
        AppPreferences.resetCategory(JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)
        refreshConditionViews(null, null)
        showLocationSelection()
    }

    override fun onClearCancelled() {}

    companion object {
        /**
         * Sent as the jobSearchConditionCategoryId extra; same numbering as categoryOf in
         * JobSearchConditionMasterListFragment.
         */
        private const val CATEGORY_JOB = "1"
        private const val CATEGORY_LOCATION = "2"
        private const val CATEGORY_INDUSTRY = "3"
        private const val CATEGORY_RAILWAY = "4"

        /**
         * 入力欄の語と選んだキーワードを合わせた, 検索に使うキーワードの数 (同じ語は一つと数える。
         * distinct が false なら重ねて数える)
         */
        @JvmStatic
        fun countKeywordMatches(text: String?, selected: List<String>?, distinct: Boolean): Int {
            // Splits on ASCII space and ideographic space and drops empty pieces. For example,
            // "sales  tokyo" with selected ["tokyo"] gives [sales, tokyo, tokyo]: 2 when distinct,
            // else 3.
            val words = text.orEmpty().split(' ', '\u3000').filter { it.isNotBlank() } + selected.orEmpty()
            return if (distinct) words.distinct().size else words.size
        }

        /** エラーをトーストで出す */
        @JvmStatic
        fun showErrorToast(message: String?) {
            EventBus.getDefault().post(ToastMessage().apply {
                this.message = message
                // Toast duration 0.
                duration = 0
            })
        }
    }

    /** キーワードの入力欄 */
    val keywordEditText: EditText?
        get() = rows?.findViewById(R.id.condition_keyword)

    /** 出しているキーワードタグの語 (タグの並び順) */
    var keywordList: List<String> = emptyList()

    /** キーワードを選び直したあと: 各行を出し直す */
    fun refreshSearchState() {
        refreshConditionViews(null, null)
    }

    /** 条件が多すぎる: メッセージを出し, 企業ごとの一覧で探す */
    fun navigateToCorpList(errorMessages: String?, request: JobSearchJobOfferCorpListRequestDto) {
        // The toast is posted before the corp-list request, with the same transform type rules as
        // search.
        showErrorToast(errorMessages)
        val type = if (isResearch()) JobSearchTransform.TransformType.TYPE_RESEARCH_CONDITION
        else JobSearchTransform.TransformType.TYPE_SEARCH_CONDITION
        EventBus.getDefault().post(CriteriaOnlyRequest(type, request))
    }

    /** 開閉できる条件の区分 */
    enum class SectionType { INCOME }

    /** 開いている区分 */
    val expandedSections = HashSet<SectionType>()

    /** 年収の詳細を開いているか */
    var isIncomeExpanded = false

    /** 年収の区分の部品 (その区分を出すレイアウトのときだけある) */
    var incomeDetailView: View? = null
    var incomeDividerView: View? = null
    var incomeSubView: View? = null
    var incomeValueView: TextView? = null
    var incomeArrowView: TextView? = null

    /** 区分を開いた・閉じたことを覚える */
    fun updateSectionState(expanded: Boolean, type: SectionType) {
        // Set add and remove, so repeated calls with the same state change nothing.
        if (expanded) expandedSections.add(type) else expandedSections.remove(type)
    }

}
