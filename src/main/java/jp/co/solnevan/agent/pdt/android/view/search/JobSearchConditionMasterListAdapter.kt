/*
 * Serves the rows of a job search condition list and turns taps on them into changes to the
 * selection store held in AppPreferences. Each row's checked flag and count are never edited
 * directly; they are rebuilt from that store by refreshItemStates, which then redraws the list.
 * handleItemSelection reads the tapped row from AppPreferences.conditionSelections at the given
 * position, so that list and the adapter's rows must share positions. On every path,
 * handleItemSelection writes the store first, then refreshes the rows, then calls onFinished,
 * unless it hands a job location row to the listener's onResult. getView reuses or inflates a row
 * layout and binds it with the next row's kind.
 */
package jp.co.solnevan.agent.pdt.android.view.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import app.joboffer.cache.AppPreferences
import app.reception.ViewClickDispatcher
import app.reception.ViewClickRouter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionMasterListFragment
import app.net.StringUtils

/**
 * 求人検索条件マスタリストのアダプタ
 */
class JobSearchConditionMasterListAdapter constructor(
    activity: FragmentActivity,
    list: ArrayList<JobSearchCondition>,
    listener: JobSearchConditionMasterListFragment.RowActionHandler
) : ArrayAdapter<JobSearchCondition>(activity, R.layout.view_jobsearch_condition_master_list_row, list) {

    /**
     * 画面リスナー
     */
    interface RowActionListener {
        /** 求人検索条件結果時 */
        fun onResult(requestCode: AppPreferences.ConditionRequestCode, position: Int, value: String)

        /** 処理完了後 */
        fun onFinished()
    }

    /** 行レイアウトID */
    private val layoutResId: Int = R.layout.view_jobsearch_condition_master_list_row

    /** インフレータ */
    private val inflater: LayoutInflater

    /** 画面リスナー */
    private val listener: RowActionListener = listener

    /**
     * The inflater comes from the activity passed to the constructor, and getView uses it only
     * when it has no row to reuse.
     */
    init {
        // 検索条件のインフレータ
        this.inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * リストのアイテムを選択した時の処理（引数位置のアイテムについて）
     */
    fun handleItemSelection(position: Int) {
        val conditionSelections = AppPreferences.conditionSelections
        val conditions = conditionSelections[position]
        // Whether this railway line selection is empty decides how a job location row is handled
        // in both branches below.
        val locationSelection = AppPreferences.selectionsFor(JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE)

        // An unchecked row is being selected and a checked row is being cleared; the tail at the
        // end of the method runs after either branch.
        if (!conditions.isChecked) {
            // 選択された場合
            val resetTargets = ArrayList<String>()

            // resetTargets is only used in the job location branch with a railway line selection,
            // where these codes are removed before the listener takes over.
            resetTargets.addAll(
                AppPreferences.childConditions(conditions.code, conditions, conditions.category)
            )

            // The method climbs to the parent row through parentIndex, and only a JOBCATEGORYMIN
            // row climbs one more step to the top row.
            if (AppPreferences.hasChild(conditions)) {
                val logicalParent: JobSearchCondition = conditionSelections[conditions.parentIndex]
                resetTargets.addAll(
                    AppPreferences.childConditions(logicalParent.code, logicalParent, logicalParent.category)
                )

                if (conditions.itemType == JobSearchCondition.ItemType.JOBCATEGORYMIN) {
                    if (AppPreferences.hasChild(logicalParent)) {
                        val topLevelParent = conditionSelections[logicalParent.parentIndex]
                        resetTargets.addAll(
                            AppPreferences.childConditions(topLevelParent.code, topLevelParent, topLevelParent.category)
                        )
                    }
                }
            }

            // Outside job location, or with no railway line selection, the row is chosen here: the
            // chosen rows under it and the rows above it make way for it.
            if (conditions.category != JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION || locationSelection.isEmpty()) {
                // listOfNotNull drops a missing parentCode, and getOrNull gives null for a
                // parentIndex outside the list, for example the row's parentCode "A" with no
                // parent row yields ["A"].
                val above = listOfNotNull(conditions.parentCode, conditionSelections.getOrNull(conditions.parentIndex)?.parentCode)
                // The removals act on the category's selection collection itself and run before
                // setSelected, so the row's own stored key, built by codeOf, is written last.
                for (resetTarget in AppPreferences.childConditions(conditions.code, conditions, conditions.category) + above) {
                    AppPreferences.selectionsFor(conditions.category).remove(resetTarget)
                }
                AppPreferences.setSelected(AppPreferences.codeOf(conditions.code, conditions), conditions.category, true)
            }
            // This branch only does something when there is a railway line selection, because
            // otherwise the block above has already selected the row.
            if (conditions.category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION) {
                if (locationSelection.isNotEmpty()) {
                    val requestCode = AppPreferences.requestCode()
                    // Only city and area request codes clear resetTargets and report the row; any
                    // other code leaves the store untouched, and the tail still refreshes the rows
                    // and calls onFinished.
                    when (requestCode) {
                        AppPreferences.ConditionRequestCode.RESULT_OK_CITY,
                        AppPreferences.ConditionRequestCode.RESULT_OK_AREA -> {
                            for (resetTarget in resetTargets) {
                                AppPreferences.selectionsFor(conditions.category).remove(resetTarget)
                            }

                            // A null condition value is sent as an empty string.
                            listener.onResult(
                                requestCode,
                                position,
                                conditions.value ?: ""
                            )
                        }
                        else -> {}
                    }
                }
            }
        } else {
            when {
                conditions.category == JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION -> {
                    if (locationSelection.isNotEmpty()) {
                        // Both the conflict check below and the choice between onResult and
                        // clearing the row depend on this answer.
                        val isAllAreaSelection = AppPreferences.isSelected(conditions.code, conditions.category, true)

                        if (isAllAreaSelection) {
                            val cityCodes = AppPreferences.cityCodes
                            var hasSelectionCityAllArea = false
                            var hasNoSelectionCityAllArea = false
                            // Equality is tested first, so the row's own code marks it as a city
                            // code and is never counted as another selected city.
                            for (cityCode in cityCodes) {
                                when {
                                    StringUtils.isEqual(conditions.code, cityCode) -> hasSelectionCityAllArea = true
                                    AppPreferences.isSelected(cityCode, conditions.category, false) -> hasNoSelectionCityAllArea = true
                                }
                            }

                            val areaCodes = AppPreferences.areaCodes
                            var hasSelectionWideArea = false
                            var hasNoSelectionWideArea = false
                            for (areaCode in areaCodes) {
                                when {
                                    StringUtils.isEqual(conditions.code, areaCode) -> hasSelectionWideArea = true
                                    AppPreferences.isSelected(areaCode, conditions.category, false) -> hasNoSelectionWideArea = true
                                }
                            }

                            // For example, if this row's code "C1" is in cityCodes and "C2" from
                            // cityCodes is also selected, both city flags are true and the row is
                            // only cleared, with no onResult.
                            if ((hasSelectionCityAllArea && hasNoSelectionCityAllArea)
                                || (hasSelectionWideArea && hasNoSelectionWideArea)
                            ) {
                                // 同じ区分の他のコードも選択済みの場合は選択を解除して終了
                                AppPreferences.setSelected(AppPreferences.codeOf(conditions.code, conditions), conditions.category, false)
                                // This early return skips the tail, so it must refresh the rows
                                // and call onFinished itself.
                                refreshItemStates()
                                listener.onFinished()
                                return
                            }
                        }
                        // If there is no conflict, a selected all-area row stays selected here and
                        // the listener is told with RESULT_OK_LOCATION and an empty value.
                        if (isAllAreaSelection) {
                            listener.onResult(AppPreferences.ConditionRequestCode.RESULT_OK_LOCATION, position, "")
                        } else {
                            AppPreferences.setSelected(AppPreferences.codeOf(conditions.code, conditions), conditions.category, false)
                        }
                    } else {
                        AppPreferences.setSelected(AppPreferences.codeOf(conditions.code, conditions), conditions.category, false)
                    }
                }
                else -> {
                    AppPreferences.setSelected(AppPreferences.codeOf(conditions.code, conditions), conditions.category, false)
                }
            }
        }

        // The rows are refreshed from the store before onFinished.
        refreshItemStates()
        listener.onFinished()
    }

    /**
     * 全アイテムの選択状態を更新（求人検索条件）し通知
     */
    fun refreshItemStates() {
        // This walks the whole store list rather than the adapter's rows, and notifyDataSetChanged
        // only comes after every entry is updated.
        val conditionSelections = AppPreferences.conditionSelections
        val length = conditionSelections.size
        for (index in 0 until length) {
            val selection = conditionSelections[index]

            if (selection.itemType == JobSearchCondition.ItemType.JOBCATEGORYTOP ||
                selection.itemType == JobSearchCondition.ItemType.JOBCATEGORYMIN
            ) {
                // Only top and smallest category rows get a count from countFor; other rows keep
                // whatever count they had.
                selection.count = AppPreferences.countFor(
                    AppPreferences.codeOf(selection.code, selection),
                    selection.category
                )
            }

            selection.isChecked = AppPreferences.isSelected(
                AppPreferences.codeOf(selection.code, selection),
                selection.category,
                false
            )
        }

        this.notifyDataSetChanged()
    }

    /**
     * 指定アイテムに関連するアイテムのフラグを立てる
     */
    fun updateRelatedItems(item: JobSearchCondition) {
        // getPosition returns -1 for an item the adapter does not hold, and then nothing is
        // marked.
        if (getPosition(item) < 0) {
            return
        }
        val conditionSelections = AppPreferences.conditionSelections
        val length = conditionSelections.size
        for (i in 0 until length) {
            val compareItem = conditionSelections[i]

            // A row is linked when its parent is this item, or when this item is a top row and the
            // row is a smallest category row whose childCode equals the item's code.
            if (StringUtils.isEqual(item.code, compareItem.parentCode)
                || (item.itemType == JobSearchCondition.ItemType.JOBCATEGORYTOP
                        && compareItem.itemType == JobSearchCondition.ItemType.JOBCATEGORYMIN
                        && StringUtils.isEqual(item.code, compareItem.childCode))
            ) {
                // The flags here are only set to true; this method neither clears them nor redraws
                // the list.
                compareItem.isLinked = true
            }

            if (StringUtils.isEqual(item.code, compareItem.code)) {
                compareItem.isRelated = true
            }
        }
    }

    /** @see ArrayAdapter.getView */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: JobSearchConditionMasterListRowLayout

        // 画面の初期生成時
        if (convertView == null) {
            // Click handlers are attached only to newly inflated rows, and recycled rows keep
            // theirs; each handler is given this adapter.
            row = inflater.inflate(layoutResId, null) as JobSearchConditionMasterListRowLayout

            // 選択チェックボックスのイベント処理
            row.selectCheckBox.setOnClickListener(ViewClickDispatcher(12, this))

            // チェックボックス項目行のイベント処理
            row.selectCheckBoxLayout.setOnClickListener(ViewClickRouter(8, this))
        } else {
            row = convertView as JobSearchConditionMasterListRowLayout
        }

        // If getItem returns null, the row is returned without being bound.
        val targetSelection: JobSearchCondition? = getItem(position)

        if (targetSelection != null) {
            val nextPosition = position + 1
            // 次の行が大カテゴリかどうか
            val isNextTop = if (count > nextPosition) {
                getItem(nextPosition)?.itemType == JobSearchCondition.ItemType.JOBCATEGORYTOP
            } else {
                false
            }
            row.bind(targetSelection, position, count, isNextTop)
        }

        return row
    }
}
