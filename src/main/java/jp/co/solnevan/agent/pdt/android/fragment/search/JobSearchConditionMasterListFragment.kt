package jp.co.solnevan.agent.pdt.android.fragment.search

import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.net.StringUtils

/**
 * Same label check as SearchResultCountAddedCheck; keep both pairs of strings in sync.
 */
private object MasterListSearchResultCountAddedCheck : () -> Any? {
    override fun invoke(): Any? {
        val label = AppUtils.getSearchResultCountLabel()
        return StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_B_ADDED") ||
                StringUtils.equals(label, "023_SEARCH_RESULT_COUNT_C_ADDED")
    }
}

private object MasterListSearchResultCountLabelProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppUtils.getSearchResultCountLabel()
    }
}
