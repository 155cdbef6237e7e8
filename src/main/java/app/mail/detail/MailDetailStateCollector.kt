/*
 * As in MailDetailEventCollector, collection runs only while the fragment is at least STARTED and
 * invoke returns only on destroy, so it needs its own coroutine. Each event becomes a pager list
 * with one selected row, sent to the list activity with the matching extra set to false.
 */
package app.mail.detail

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bookmark.GalsaNexPagerListData
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * 求人リンクイベント購読
 *
 * [app.mail.viewmodel.MailDetailViewModel.jobOfferEventFlow]を購読し、リンクの求人管理番号
 * 1件だけの求人詳細を (リンクの契約世代番号で) 開く。結果はリクエストコード500でフラグメントに戻る。
 */
class MailDetailStateCollector(private val fragment: MailDetailFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.jobOfferEventFlow.collect {
                // The contract generation number is read from the fragment when each event
                // arrives, not when collection starts.
                val row = GalsaNexPagerListData.GalsaNexPagerRowData(it.jobOfferManagementNo, fragment.linkContractGenerationNo, null, null, 0, null)
                val pagerListData = GalsaNexPagerListData().apply {
                    rows.add(row)
                    selectedRow = row
                }
                val intent = Intent(fragment.requireContext(), GalsaNexListActivity::class.java)
                    .putExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", pagerListData)
                    .putExtra("ARG_KEY_IS_MATCHING", false)
                fragment.startActivityForResult(intent, 500)
            }
        }
    }
}
