/*
 * Collects bookmark-update results from mailViewModel.updates while the fragment is STARTED, and
 * reconciles the optimistic list changes kept in fragment.pendingUpdates and pendingDeletes, both
 * keyed by message id. When a request fails, the matching pending row is put back to its earlier
 * bookmark or delete state. When it succeeds, the adapter is corrected only where the server's
 * bookmarkFlag differs from the one stored on the pending item. Handled ids are removed from the
 * maps. Each emission ends by posting a ShowUpdateBookmarkSnackBarEvent, whatever the outcome.
 */
package app.mail.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.api.ResponseMessages
import app.core.MailModel
import app.net.StringUtils
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment

/**
 * ブックマーク更新のSharedFlowを収集するlambda
 */
class SharedFlowReceptionUpdateCollector (private val fragment: MailListFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each emission is treated as an UpdateBookmarkResponseData, and all list changes go
            // through the fragment's adapter.
            fragment.mailViewModel.updates.collect { result ->
                val responseData = result as MailModel.UpdateBookmarkResponseData

                when {
                    ResponseMessages.isHttpForbidden(responseData.responseDto) -> { // 403エラー時
                        // A 403 skips all reconciliation, so any pending entries for that id stay
                        // in both maps; the snackbar event below is still posted.
                        EventBus.getDefault().post(ValdaBexActivity.ModelHolder(responseData.responseDto))
                    }
                    else -> {
                        when {
                            !ResponseMessages.isSuccess(responseData.responseDto) -> {
                                // リクエスト失敗時は楽観的UIプロセスで変更されているListViewアイテムを
                                // リクエスト発行時(fragment.pendingUpdates or fragment.pendingDeletes)のステータスに戻す
                                val messageId = responseData.responseDto.messageIdAlias
                                when {
                                    // On failure only one map is handled: when an id sits in both,
                                    // pendingUpdates wins and pendingDeletes is left untouched.
                                    fragment.pendingUpdates.containsKey(messageId) -> {
                                        val mailListItem = fragment.pendingUpdates[messageId]
                                        mailListItem?.let {
                                            // 更新アイテムのステータスを元に戻す
                                            if (StringUtils.equals("0", responseData.bookmarkFlag)) {
                                                fragment.adapter.unbookmarkItem(
                                                    fragment.adapter.getPosition(mailListItem))
                                            } else {
                                                fragment.adapter.bookmarkItem(
                                                    fragment.adapter.getPosition(mailListItem))
                                            }
                                        }
                                        // The key is removed even when the stored value was null.
                                        fragment.pendingUpdates.remove(messageId)
                                    }

                                    fragment.pendingDeletes.containsKey(messageId) -> {
                                        val deletedItem = fragment.pendingDeletes[messageId]
                                        deletedItem?.let {
                                            // 更新アイテムのステータスを元に戻す
                                            fragment.adapter.setItemDeleted(
                                                fragment.adapter.getPosition(deletedItem), false)
                                            // The removal sits inside let, so it happens only when
                                            // the stored item is non-null.
                                            fragment.pendingDeletes.remove(messageId)
                                        }
                                    }
                                }
                                fragment.reloadIfEmpty()
                            }

                            else -> {
                                // レスポンスのbookmarkFlagを取得
                                val messageId = responseData.responseDto.messageIdAlias
                                // The success path reads bookmarkFlag from the response dto,
                                // whereas the failure path reads it from the outer response data.
                                val bookmarkFlag = responseData.responseDto.bookmarkFlag

                                // Pending更新でadapterアイテム校正
                                when {
                                    // Both maps are checked one after the other on success, so an
                                    // id present in both is reconciled against each.
                                    fragment.pendingUpdates.containsKey(messageId) -> {
                                        val mailListItem = fragment.pendingUpdates[messageId]
                                        mailListItem?.let {
                                            // bookmarkFlagからadapterのそれに適した処理(操作)を取得
                                            if (!StringUtils.equals(bookmarkFlag, mailListItem.choice.bookmarkFlag)) {
                                                fragment.updateItemState(mailListItem, bookmarkFlag)
                                            }
                                        }
                                        fragment.pendingUpdates.remove(messageId)
                                    }
                                }

                                // pending削除でadapterアイテム校正
                                when {
                                    fragment.pendingDeletes.containsKey(messageId) -> {
                                        val mailListItem = fragment.pendingDeletes[messageId]
                                        mailListItem?.let {
                                            // bookmarkFlagからadapterのそれに適した処理(操作)を取得
                                            if (!StringUtils.equals(bookmarkFlag, mailListItem.choice.bookmarkFlag)) {
                                                // For a pending delete whose flag differs, server
                                                // "0" clears the row's bookmark, while "1" and any
                                                // other value leave the row as it is.
                                                when (bookmarkFlag) {
                                                    "0" -> { // リクエストフラグが'0'
                                                        fragment.adapter.setItemBookmarked(
                                                            fragment.adapter.getPosition(mailListItem),
                                                            false)
                                                    }

                                                    "1" -> { // リクエストフラグが'1'
                                                        // 処理なし
                                                    }
                                                }
                                            }
                                        }
                                        // Here the id is removed whether or not the stored item
                                        // was null.
                                        fragment.pendingDeletes.remove(messageId)
                                    }
                                }
                                // This runs after both reconciliation steps, so it sees the
                                // adapter with every correction applied.
                                fragment.reloadIfEmpty()
                            }
                        }
                    }
                }
                // The event is posted for every emission, including 403 and failed responses, and
                // carries the dto and defaultErrorMessage.
                EventBus.getDefault().post(MailModel.ShowUpdateBookmarkSnackBarEvent(responseData.responseDto, responseData.defaultErrorMessage))
            }
        }
    }
}
