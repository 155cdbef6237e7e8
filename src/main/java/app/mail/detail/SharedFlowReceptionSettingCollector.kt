/*
 * Collects mailViewModel.state while the fragment is at least STARTED, and applies each delete or
 * bookmark response to the list adapter. A 403 response is forwarded over EventBus as a
 * ValdaBexActivity.ModelHolder and leaves the list unchanged. On success, the completion flag
 * decides whether the item is marked bookmarked or deleted. On failure, the item may still be
 * hidden, depending on the tab type and its bookmark state. Every non-403 path ends with
 * postErrorMessage followed by reloadIfEmpty.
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
 * 受信設定更新のSharedFlowを収集するlambda
 */
class SharedFlowReceptionSettingCollector(private val fragment: MailListFragment) {

    /**
     * Call this from a coroutine. repeatOnLifecycle cancels collection when the fragment stops,
     * restarts it on STARTED, and returns only once the lifecycle is destroyed.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.mailViewModel.state.collect { state ->
                val responseData = state as MailModel.MailDeleteResponseData
                when {
                    // A 403 ends the handling at this point: no adapter change, no
                    // postErrorMessage and no reloadIfEmpty.
                    ResponseMessages.isHttpForbidden(responseData.responseDto) -> { // 403エラー時
                        EventBus.getDefault().post(ValdaBexActivity.ModelHolder(responseData.responseDto))
                    }

                    else -> {
                        when {
                            ResponseMessages.isSuccess(responseData.responseDto) -> {
                                val messageId = responseData.responseDto.messageIdAlias
                                val completeFlag = responseData.responseDto.deleteCompleteFlagAlias
                                // Only the exact string "1" selects the bookmark path. Any other
                                // value, including "0", marks the row deleted; for example, flag
                                // "0" leads to setItemDeleted(pos, true).
                                when (StringUtils.equals("1", completeFlag)) {
                                    true -> { // ブックマーク完了
                                        fragment.adapter.let { adapter -> // adapterからポジションを取得し、校正させる
                                            val pos = adapter.findPosition(messageId)
                                            adapter.setItemBookmarked(pos, true)
                                        }
                                    }

                                    else -> { // 削除完了
                                        fragment.adapter.let { adapter -> // adapterからポジションを取得し、校正させる
                                            val pos = adapter.findPosition(messageId)
                                            adapter.setItemDeleted(pos, true)
                                        }
                                    }
                                }
                                // Both the success path and the failure path end with the same two
                                // calls, once the adapter has been adjusted.
                                fragment.postErrorMessage(responseData)
                                fragment.reloadIfEmpty()
                            }

                            else -> {
                                // On failure, the message id comes from the request dto rather
                                // than the response, and the item is fetched only when
                                // findPosition returns 0 or more.
                                val reqMessageId = responseData.requestDto.messageId
                                val selectedMessage = fragment.adapter.let { adapter -> // ListViewからメッセージを取得
                                    val pos = adapter.findPosition(reqMessageId)
                                    if (pos >= 0) adapter.getItem(pos) else null
                                }

                                selectedMessage?.let {
                                    // For example, in tab "1" an item whose bookmarkFlag is "0" is
                                    // left in place, while the same item in tab "0" is marked
                                    // deleted.
                                    if (StringUtils.equals("0", fragment.tabType)
                                        || StringUtils.equals("1", selectedMessage.choice.bookmarkFlag)) {
                                        fragment.adapter.let { adapter -> // 「すべて」　or ブックマーク済みからの選択
                                            val pos = adapter.findPosition(reqMessageId)
                                            adapter.setItemDeleted(pos, true) // 消す
                                        }
                                    }
                                }

                                fragment.postErrorMessage(responseData)
                                fragment.reloadIfEmpty()
                            }
                        }
                    }
                }
            }
        }
    }
}
