/*
 * invoke suspends in repeatOnLifecycle: it collects only while the fragment is at least STARTED,
 * restarts on each return there, and returns only when the lifecycle is destroyed, so it needs its
 * own coroutine. Each event becomes a one-row pager with that row selected, count 1 and marked
 * ready.
 */
package app.mail.detail

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bookmark.JobOfferPager
import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * 求人検索リンクイベント購読
 *
 * [app.mail.viewmodel.MailDetailViewModel.jobOfferCancelEventFlow]を購読し、リンクの求人管理番号
 * 1件だけの検索結果の求人詳細を開く。結果はリクエストコード600でフラグメントに戻る。
 */
class MailDetailEventCollector(private val fragment: MailDetailFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.jobOfferCancelEventFlow.collect {
                // Only the management number comes from the event; the other fields are left null
                // or false.
                val row = JobOfferPager.GalsaNexPagerRowData(
                    it.jobOfferManagementNo, null, null, null, null, null, false, false
                )
                val pager = JobOfferPager().apply {
                    rows.add(row)
                    selected = row
                    count = 1
                    isReady = true
                }
                val intent = Intent(fragment.requireContext(), JobSearchGalsaNexListActivity::class.java)
                    .putExtra("ARG_KEY_JOB_SEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA", pager)
                fragment.startActivityForResult(intent, 600)
            }
        }
    }
}
