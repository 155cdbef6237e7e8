/*
 * Shows one condition category's master as a flat three-level list of rows held in the shared
 * AppPreferences.conditionSelections and drawn by JobSearchConditionMasterListAdapter. When a
 * master comes in the arguments, fillSelections flattens it before the adapter is built. For the
 * railway category without a master, the list is cleared and later refilled from a background
 * railway station search on the chosen locations. Row picks come back through RowActionHandler and
 * are written to AppPreferences. The start button closes the activity with RESULT_OK, and the
 * clear button resets this category's selections.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.joboffer.cache.AppPreferences
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionMasterListAdapter
import app.net.StringUtils

/**
 * 検索条件マスタ (職種・勤務地・業種・路線) の一覧. マスタを大・中・小の行にして
 * AppPreferences.conditionSelections に置き, 選んだ条件は AppPreferences に残す.
 * 「検索」で選択を確定して画面を閉じ, 「クリア」でそのカテゴリーの選択を消す.
 */
class JobSearchConditionMasterListFragment : Fragment() {

    /**
     * Null until onCreateView builds it.
     */
    private var adapter: JobSearchConditionMasterListAdapter? = null
    /**
     * Default category, replaced from the arguments in onCreateView.
     */
    private var category: JobSearchCondition.JobCategory = JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_jobsearch_condition_master_list, container, false)
        val args = arguments ?: Bundle()
        // A missing or unknown id gives the job category.
        category = categoryOf(args.getString(ARG_CATEGORY_ID))
        val master = args.getSerializable(ARG_MASTER) as JobSearchConditionMasterResponseDto?
        if (master != null) {
            // Rows are filled before the adapter is built, so its copy at the next step includes
            // them.
            fillSelections(master)
        }
        root.findViewById<View>(R.id.master_list_progress).visibility = View.GONE
        root.findViewById<View>(R.id.location_banner).visibility =
            if (args.getBoolean(ARG_SHOW_BANNER)) View.VISIBLE else View.GONE
        // The adapter gets a copy, so later changes to conditionSelections reach it only through
        // clear and addAll.
        val rows = ArrayList(AppPreferences.conditionSelections)
        adapter = JobSearchConditionMasterListAdapter(requireActivity(), rows, RowActionHandler()).also {
            root.findViewById<ListView>(android.R.id.list).adapter = it
            it.refreshItemStates()
        }
        // 沿線・駅: マスタは渡されず, 選んだ勤務地で路線と駅を探す
        if (master == null && category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE) {
            AppPreferences.conditionSelections.clear()
            adapter?.clear()
            // bannerHelper returns a new RailwayStationSearch on each access for the railway
            // category and null otherwise.
            bannerHelper?.searchRailwayStations(
                AppPreferences.getCurrentContentStringIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION),
                AppPreferences.locationScreenKey
            )
        }
        root.findViewById<View>(R.id.button_start_jobsearch).setOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK)
            // Selections are already in AppPreferences, so the result carries no data.
            requireActivity().finish()
        }
        root.findViewById<View>(R.id.button_start_jobsearch_clear).setOnClickListener {
            // Resets only this fragment's category.
            AppPreferences.resetCategory(category)
            adapter?.refreshItemStates()
        }
        return root
    }

    /** マスタの大・中・小を行にする (各行の parentIndex は親の行の位置) */
    private fun fillSelections(master: JobSearchConditionMasterResponseDto) {
        val rows = AppPreferences.conditionSelections
        rows.clear()
        for (top in master.items.orEmpty()) {
            // Index of the top row, stored as parentIndex by its middle rows. For example, top A
            // with middle B (mins C, D) and middle E gives A(-1), B(0), C(1), D(1), E(0).
            val topIndex = rows.size
            rows.add(row(top.id, top.name, null, -1, JobSearchCondition.ItemType.JOBCATEGORYTOP))
            for (middle in top.items.orEmpty()) {
                val middleIndex = rows.size
                rows.add(row(middle.id, middle.name, top.id, topIndex, JobSearchCondition.ItemType.JOBCATEGORYMIDDLE))
                for (min in middle.items.orEmpty()) {
                    rows.add(row(min.id, min.name, middle.id, middleIndex, JobSearchCondition.ItemType.JOBCATEGORYMIN))
                }
            }
        }
    }

    /**
     * Both name and value get the same name; category comes from the fragment's current category.
     */
    private fun row(code: String?, name: String?, parentCode: String?, parentIndex: Int, type: JobSearchCondition.ItemType) =
        JobSearchCondition().also {
            it.code = code
            it.name = name
            it.value = name
            it.parentCode = parentCode
            it.parentIndex = parentIndex
            it.category = category
            it.itemType = type
        }

    /** 路線・駅の検索 (沿線・駅の一覧のときだけ) */
    val bannerHelper: RailwayStationSearch?
        get() = if (category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE) RailwayStationSearch() else null

    /** railway_station_search で勤務地の路線と駅を取り, 鉄道会社 (見出し)・路線・駅の行にする */
    inner class RailwayStationSearch {
        /**
         * Runs the request on a plain thread and posts the result back to the main looper.
         */
        fun searchRailwayStations(placeCodes: List<String>, screenKey: String?) {
            val component = (requireActivity().application as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent
            val retrofit = component.jobSearchRepositoryProvider.get().apiClient.retrofit
            val token = component.accessTokenStoreProvider.get().getAccessToken()
            val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(requireContext()))
            val handler = android.os.Handler(android.os.Looper.getMainLooper())
            Thread {
                val response = runCatching {
                    retrofit.create(jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService::class.java)
                        .callRailwayStationSearchApi(version, token, placeCodes.joinToString(","), AppPreferences.allFlag).execute().body()
                }.getOrNull()
                // Skipped once the fragment is detached, so requireActivity and the adapter are
                // not used after that; a null response gives an empty list.
                handler.post { if (isAdded) showRailwayStations(response) }
            }.start()
        }

        /**
         * Same three levels as fillSelections: railway company, line and station, and each station
         * row also records its line name as parentName.
         */
        private fun showRailwayStations(response: app.contracts.RailwayStationSearchResponse?) {
            val rows = AppPreferences.conditionSelections
            rows.clear()
            for (company in response?.railwayCompanyList.orEmpty()) {
                val companyIndex = rows.size
                rows.add(row(company.railwayCompanyCode, company.railwayCompanyName, null, -1, JobSearchCondition.ItemType.JOBCATEGORYTOP))
                for (line in company.railwayLineList.orEmpty()) {
                    val lineIndex = rows.size
                    rows.add(row(line.railwayLineCode, line.railwayLineName, company.railwayCompanyCode, companyIndex, JobSearchCondition.ItemType.JOBCATEGORYMIDDLE))
                    for (station in line.stationList.orEmpty()) {
                        rows.add(row(station.stationCode, station.stationName, line.railwayLineCode, lineIndex, JobSearchCondition.ItemType.JOBCATEGORYMIN)
                            .also { it.parentName = line.railwayLineName })
                    }
                }
            }
            // The adapter is refilled from the rebuilt shared list.
            adapter?.clear()
            adapter?.addAll(rows)
            adapter?.refreshItemStates()
        }
    }

    /** 行の選択結果の受け手 */
    inner class RowActionHandler : JobSearchConditionMasterListAdapter.RowActionListener {
        /** 勤務地の市区・エリアの選択: その行を選択にする */
        override fun onResult(requestCode: AppPreferences.ConditionRequestCode, position: Int, value: String) {
            // Positions outside the list are ignored.
            val selection = AppPreferences.conditionSelections.getOrNull(position) ?: return
            // Marks the row at that position as selected in AppPreferences under its category.
            AppPreferences.setSelected(AppPreferences.codeOf(selection.code, selection), selection.category, true)
        }

        override fun onFinished() {
            // Redraws the list after the adapter reports it has finished.
            adapter?.notifyDataSetChanged()
        }
    }

    object FragmentFactory {
        @JvmStatic
        fun newInstance(
            master: JobSearchConditionMasterResponseDto?,
            categoryId: String?,
            isResearch: Boolean,
            showBanner: Boolean
        ): JobSearchConditionMasterListFragment = JobSearchConditionMasterListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_MASTER, master)
                putString(ARG_CATEGORY_ID, categoryId)
                putBoolean(ARG_IS_RESEARCH, isResearch)
                putBoolean(ARG_SHOW_BANNER, showBanner)
            }
        }
    }

    companion object {
        const val ARG_MASTER = "jobSearchConditionMaster"
        const val ARG_CATEGORY_ID = "jobSearchConditionCategoryId"
        const val ARG_IS_RESEARCH = "IsResearch"
        const val ARG_SHOW_BANNER = "ShowBanner"

        /** カテゴリーID ("1" 職種, "2" 勤務地, "3" 業種, "4" 路線) */
        fun categoryOf(categoryId: String?): JobSearchCondition.JobCategory = when (categoryId) {
            "2" -> JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION
            "3" -> JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY
            "4" -> JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE
            else -> JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY
        }
    }
}

/**
 * Same check as in the search condition fragment: returns, typed as Any?, whether the count label
 * equals either value.
 */
private object MasterListSearchResultCountAddedCheck : () -> Any? {
    override fun invoke(): Any? {
        val label = AppUtils.getSearchResultCountLabel()
        return StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_B_ADDED") ||
                StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_C_ADDED")
    }
}

/**
 * Returns the search result count label unchanged, typed as Any?.
 */
private object MasterListSearchResultCountLabelProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppUtils.getSearchResultCountLabel()
    }
}
