/*
 * Once registered on an adapter, it calls the fragment's trackScreenView after a full data change
 * or an insertion; removals, moves and range changes trigger nothing.
 */
package app.jobOffer

import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

/**
 * 一覧の行が変わったら（読み込み・もっと見る）、見えているカセットの表示を計測し直す
 */
class JobOfferPostAdapterDataObserver(
    private val fragment: JobOfferPostJFListFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.trackScreenView()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.trackScreenView()
    }
}
