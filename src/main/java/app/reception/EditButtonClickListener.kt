/*
 * Toggles the edit mode of whichever condition tab is showing by posting the new state on EventBus
 * rather than changing the fragment directly.
 */
package app.reception

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.holders.BoolIndexPair
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import org.greenrobot.eventbus.EventBus

/**
 * 検索条件画面の編集ボタン. 表示中のタブ (保存した条件 / 検索履歴) の編集モードを切り替える
 * BoolIndexPair (タブ位置, 切り替え後の編集モード) を流す.
 */
class EditButtonClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // If several tabs fragments are attached, the last one is used. With none attached,
        // nothing is posted.
        val tabs = activity.supportFragmentManager.fragments
            .filterIsInstance<JobSearchConditionTabsFragment>().lastOrNull() ?: return
        val position = tabs.tabPosition
        // Only the saved and history tabs have an edit mode. Any other position returns without
        // posting.
        val editing = when (position) {
            TAB_SAVED -> tabs.isSaveDeleteMode
            TAB_HISTORY -> tabs.isHistoryDeleteMode
            else -> return
        }
        // Posts the inverse of the current mode. For example, the saved tab in delete mode posts
        // (1, false).
        EventBus.getDefault().post(BoolIndexPair(position, !editing))
    }

    companion object {
        /** JobSearchConditionTabsFragment のタブ位置 (保存した条件, 検索履歴) */
        const val TAB_SAVED = 1
        const val TAB_HISTORY = 2
    }
}
