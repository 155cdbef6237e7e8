/*
 * Builds a one-line summary of the saved job-search conditions read from AppPreferences. init
 * reads every condition once into an ordered list, so later preference changes are not seen unless
 * a new instance is made. buildConditionText then joins that list and moves the all-lines marker
 * text to the end.
 */
package app.text3

import android.content.Context
import android.content.res.Resources
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import app.text3.GoodConditionHelper as JobOfferListFilterBarViewModel
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

/**
 * 検索条件テキスト生成ヘルパークラス
 */
class SearchConditionBuilder(private val context: Context,
                             resources: Resources,
                             private val manager: AppPreferences) {

    /**
     * This must stay declared before init, because property initializers and init blocks run in
     * source order and init appends to this list.
     */
    private val conditions: ArrayList<String> = arrayListOf()

    /**
     * 各種検索条件のデータを配列に読み込む
     */
    init {
        val locations = loadCategoryKeywords(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION)
        val occupations = loadCategoryKeywords(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        val industries = loadCategoryKeywords(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
        // Railway lines come back as one string joined by the half_space, slash and half_space
        // resources. An empty result becomes null, and a non-empty one is added as a single item.
        val stations = manager.getRailwayLine(context,
                resources.getString(R.string.half_space) + resources.getString(R.string.delimeter_slash) + resources.getString(R.string.half_space)).let {
            if (StringUtils.isNotEmpty(it)) it else null
        }
        val salary = if (StringUtils.isNotEmpty(manager.annualIncome)) {
            val salarySuffixText = resources.getString(R.string.job_search_history_salary_suffix_text)
            manager.annualIncome + salarySuffixText
        } else null
        // The saved academic background only gates this step. The shown text is the option at the
        // stored selected index, plus a suffix.
        val education = if (!StringUtils.isNotEmpty(manager.academicBackground)) null else {
            val educationText = AppPreferences.getOptions(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND, context)
                .get(manager.getSelectedIndex(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND, context))
            val educationSuffixText = resources.getString(R.string.job_search_history_education_suffix_text)
            educationText.toString() + educationSuffixText
        }
        val searchPreferencesList = JobOfferListFilterBarViewModel.FilterViewEventType.getConditionTexts(context, manager)
        val keyword = manager.keyword
        val keywordTags = manager.selectedKeywords.joinToString(resources.getString(R.string.half_space))
        // A keyword with tags gives the keyword, then half_space, then the tags joined by
        // half_space. A keyword alone or tags alone are used as they are, and neither gives null.
        val job: String? = when {
            StringUtils.isNotEmpty(keyword) ->
                if (StringUtils.isNotEmpty(keywordTags)) keyword + resources.getString(R.string.half_space) + keywordTags else keyword
            StringUtils.isNotEmpty(keywordTags) -> keywordTags
            else -> null
        }
        // List order sets text order: locations, railway lines, occupations, industries, salary,
        // education, filter texts, then keywords.
        locations?.forEach { value ->
            conditions.add(value)
        }
        stations?.let { value ->
            conditions.add(value)
        }
        occupations?.forEach { value ->
            conditions.add(value)
        }
        industries?.forEach { value ->
            conditions.add(value)
        }
        salary?.let { value ->
            conditions.add(value)
        }
        education?.let { value ->
            conditions.add(value)
        }
        searchPreferencesList.forEach { value ->
            conditions.add(value)
        }
        job?.let { value ->
            conditions.add(value)
        }
    }

    /**
     * カテゴリ別の検索条件のキーワードを取得する
     */
    fun loadCategoryKeywords(category: JobSearchCondition.JobCategory): List<String>? {
        // Null or empty names give null. Otherwise the string is split on a space followed by 、,
        // so "A 、B" yields [A, B].
        return manager.getNames(category).run {
            when {
                !StringUtils.isNotEmpty(this) -> null
                else -> this!!.split(" 、")
            }
        }
    }

    /**
     * 検索条件を「 / 」区切りで連結したテキストを生成する（全線表示のテキストは末尾に移す）
     */
    fun buildConditionText() : String {
        val result = conditions.joinToString(" / ")
        val str = context.getString(R.string.job_search_condition_railway_line_all_show_flag_text)
        // Every occurrence of the marker is removed and one copy is appended, so "East / LineMARK
        // / Sales" becomes "East / Line / SalesMARK".
        return if (result.indexOf(str) > -1) result.replace(str, "") + str else result
    }
}
