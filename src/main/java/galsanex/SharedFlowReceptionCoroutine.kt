/*
 * Keeps the selection in the non-applied job offer list in step with checkbox clicks while the
 * fragment is at least STARTED. Each click event from the view model's flow writes the checked
 * state onto the row item stored in the button's tag, and then the adapter's visible items are
 * counted. Past 50, the change is undone and a toast request is posted on the default EventBus.
 * The list is then redrawn, and the final selection goes to the fragment's button bar and, when
 * enabled, to the view model's count LiveData.
 */
package galsanex

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chart.JobOfferListAdapter
import app.databinding.FragmentJobofferNonApplyListBinding as JobOfferNonApplyListBinding
import app.dto.ListItemState as JobOfferNonApplyItemDto
import app.snackbar.ToastMessage
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel

/**
 * 未応募求人一覧
 * チェック状態の変更を受け取り、選択状態と選択件数を更新する
 */
class SharedFlowReceptionCoroutine(
    private val fragment: JobOfferNonApplyListFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle cancels collection when the fragment drops below STARTED and restarts
        // it on return, so run() stays suspended until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModel as JobOfferNonApplyListViewModel
            viewModel.clickEventsView.collect { event ->
                val button = event.button

                // The tag must hold the row's item; any other value makes this cast throw.
                val jobOfferListItem = button.tag as JobOfferNonApplyItemDto

                // チェック状態を求人に反映
                val checkState = event.checked
                jobOfferListItem.isSelectDate = checkState

                // 選択中の求人を抽出
                val adapter = fragment.adapter as JobOfferListAdapter<*>
                // The count is taken after the new state is written, so the item just checked is
                // already included.
                val filterSelectList = adapter.visibleItems.filterNotNull()
                    .filter { it.isSelectDate }

                // 選択が50件を超えたらエラーを表示してチェックを元に戻す
                if (filterSelectList.size > 50) {

                    val message = button.context.resources.getString(R.string.message_subscription_error_50)
                    if (message != null && app.net.StringUtils.isNotEmpty(message)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(
                            ToastMessage().apply {
                                this.message = message
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                    (button.tag as JobOfferNonApplyItemDto).isSelectDate = !checkState

                    // ボタンの状態を元に戻す
                    button.isChecked = !checkState
                }

                // リストを更新
                val binding = fragment.binding as JobOfferNonApplyListBinding
                binding.listView.invalidateViews()

                // 選択件数を数える
                val selectList = adapter.visibleItems.filterNotNull().filter { it.isSelectDate }

                // The set is recounted rather than reusing filterSelectList because a revert
                // changes it: checking a 51st item gives 51 above, that item is unchecked, and 50
                // remain here.
                val selectCount = selectList.size
                fragment.getButtonBar().updateButtonState(selectList)
                // The count reaches the LiveData held by liveDataLazy only when the fragment's
                // flag allows it.
                if (fragment.isSelectedCountEnabled) {
                    viewModel.liveDataLazy.value.value = selectCount
                }
            }
        }
    }

}
