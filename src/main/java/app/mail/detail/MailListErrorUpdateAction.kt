/*
 * Applies a mail-list API response to the MailListFragment UI, and the path it takes depends on
 * whether a pull-to-refresh is running. During a refresh, a non-empty response message counts as
 * an error: the list state is reset, the error banner shows the resolved text and the page
 * counters are updated. An empty message hides the banner and divider, then resets the list and
 * appends the page. Outside a refresh, errors go to fragment.showError, and pages are appended
 * after a reset that happens only when currentPage is 0.
 */
package app.mail.detail

import android.view.View
import android.widget.TextView
import app.api.ResponseMessages
import app.core.MailModel
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment

/**
 * メールリストの場合の、APIからlistViewをUI再描画するlambda
 * @param update 自動/ユーザーによる更新時に含まれる情報(処理結果などレスポンス、リクエスト)
 */
class MailListErrorUpdateAction(
    private val fragment: MailListFragment,
    private val update: MailModel.GetMailListResponseData): () -> Unit {

    /**
     * This method reads and writes fragment views, so as with any Android view access it has to
     * run on the main thread.
     */
    override fun invoke() {
        when {
            // The refreshing flag picks the branch: a user pull-to-refresh rebuilds the list from
            // scratch, while other loads add to what is already shown.
            fragment.swipeRefresh.isRefreshing -> {
                val dto = update.responseDto
                fragment.rootView.findViewById<View>(R.id.listMessage).visibility = View.GONE
                // The dto's message is the only error signal; the HTTP status is not checked here.
                if (StringUtils.isNotEmpty(dto.message)) {
                    fragment.rootView.findViewById<View>(R.id.listMessage).visibility = View.GONE
                    fragment.resetListState()
                    // エラーあり
                    fragment.showingError = true
                    // The third argument is the fallback text handed to
                    // ResponseMessages.errorMessage along with the context and dto.
                    val message: CharSequence? = ResponseMessages.errorMessage(
                        fragment.requireActivity().applicationContext,
                        dto,
                        fragment.resources.getString(R.string.message_api_default_error_internal)
                    )
                    (fragment.contentView.findViewById<View>(R.id.errorMessage) as TextView).text =
                        message
                    fragment.contentView.findViewById<View>(R.id.listMessage).visibility =
                        View.VISIBLE
                    // The divider is shown only when the adapter still holds rows, so an empty
                    // list shows the message alone.
                    if (!fragment.adapter.isEmpty) {
                        fragment.contentView.findViewById<View>(R.id.pulltorefresh_diviver).visibility =
                            View.VISIBLE
                    }
                    // After an error, currentPage takes the value of nextPage and the reload
                    // reason is tagged "pulltorefresh"; other fragment code reads both fields.
                    fragment.reloadReason = "pulltorefresh"
                    fragment.currentPage = fragment.nextPage
                } else {
                    fragment.contentView.findViewById<View>(R.id.listMessage).visibility = View.GONE
                    fragment.contentView.findViewById<View>(R.id.pulltorefresh_diviver).visibility =
                        View.GONE
                    fragment.resetListState()
                    fragment.appendPage(dto)
                }
                // This runs after both sub-branches, so the spinner stops whether the refresh
                // failed or succeeded.
                fragment.swipeRefresh.isRefreshing = false
            }

            else -> {
                val dto = update.responseDto
                when {
                    StringUtils.isNotEmpty(dto.message) -> {
                        // エラーあり
                        fragment.showError(dto)
                    }
                    else -> {
                        // 最初のページの場合はリストをリセット
                        if (fragment.currentPage == 0) {
                            fragment.resetListState()
                        }
                        // When currentPage is 0 the list was just cleared, so this page becomes
                        // the whole list; on later pages the new rows follow the existing ones.
                        fragment.appendPage(dto)
                    }
                }
            }
        }
    }
}
