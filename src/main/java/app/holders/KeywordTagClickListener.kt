/*
 * Toggles a keyword tag. A selected tag is removed from the stored keywords and deselected. An
 * unselected tag is first checked against the keyword and filter limits, and if it passes, the
 * stored selection is rebuilt and the tag is selected. After either path the fragment's search
 * state and search button are refreshed, but a failed check returns early without refreshing.
 */
package app.holders

import android.view.View
import app.joboffer.cache.AppPreferences
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto
import jp.co.solnevan.agent.pdt.android.util.JobOfferSearchUtil
import app.text3.LimitSearchConditionsDto

/**
 * キーワードタグクリックリスナークラス:タグの選択/選択解除に伴う検索状態更新・件数チェックをカプセル化
 */
class KeywordTagClickListener(
    private val store: AppPreferences,
    private val conditionFragment: JobSearchConditionFragment,
    private val limitConditions: LimitSearchConditionsDto
) : View.OnClickListener {

    override fun onClick(view: View) {
        val frag = conditionFragment
        val limits = limitConditions

        if (view.isSelected) {
            // 既に選択済みのタグをタップした場合:キーワード選択を解除して選択状態を無効化する
            val keyword = view.tag as String
            store.removeKeyword(keyword)
            view.isSelected = false
        } else {
            // 未選択タグをタップ:選択可能件数を検証してから選択状態に変更する
            val currentRequest = store.currentRequest()

            // 現在の選択件数とキーワード数を算出する
            var selectedCount = JobOfferSearchUtil.countFilters(currentRequest)
            val keywordCount = JobSearchConditionFragment.countKeywordMatches(
                frag.keywordEditText?.text.toString(),
                currentRequest.selectedOptions,
                true
            )
            // A typed keyword with no selected keywords still counts as one filter, so 3 filters
            // plus free text gives 4.
            if (store.selectedKeywords.isEmpty() && StringUtils.hasText(store.keyword)) {
                selectedCount++
            }
            if (keywordCount >= 7) {
                val errorMessage = frag.getString(R.string.job_search_condition_keyword_count_error_text)
                JobSearchConditionFragment.showErrorToast(errorMessage)
                return
            }
            // Going over limitCount, for example 11 filters against a limit of 10, opens
            // navigateToCorpList with the current request instead of selecting the tag.
            if (selectedCount > limits.limitCount) {
                val corpListRequest = JobSearchJobOfferCorpListRequestDto(currentRequest)
                frag.navigateToCorpList(limits.errorMessages, corpListRequest)
                return
            }

            // 選択上限・エラーチェックを通過したので、選択状態の更新のみ実施
            val selectedKeyword = view.tag as String
            // The copy keeps the earlier selection so the loop can add it back after
            // removeKeyword(null) runs on the stored list.
            val savedKeywords = ArrayList(AppPreferences.instance.selectedKeywords)
            AppPreferences.instance.removeKeyword(null)

            // The loop walks keywordList in order. A match adds the tapped keyword once, and any
            // other entry that was chosen before is added back once.
            for (candidate in frag.keywordList) {
                if (StringUtils.isSameKeyword(selectedKeyword, candidate)) {
                    // 同一キーワードは常に選択するため
                    if (!AppPreferences.instance.selectedKeywords.contains(selectedKeyword)) {
                        AppPreferences.instance.selectedKeywords.add(selectedKeyword)
                    }
                } else if (savedKeywords.contains(candidate) && !AppPreferences.instance.selectedKeywords.contains(candidate)) {
                    // 選択済みキーワードをもう一度選択に戻す
                    AppPreferences.instance.selectedKeywords.add(candidate)
                }
            }

            // 選択状態に更新
            view.isSelected = true
        }

        // 選択状態に伴うキーワード条件エリアの状態・検索ボタン状態を更新
        frag.refreshSearchState()
        frag.updateSearchButton()
    }
}
