/*
 * Redraws every row of the owning adapter whenever the observed data changes, via
 * notifyDataSetChanged.
 */
package app.chart

import androidx.lifecycle.Observer

/**
 * データの変更を受けて一覧を更新するObserverクラス
 */
class DataChangeObserver(
    val owner: JobOfferPostListAdapter
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val dataList = data as List<Any>?
        //viewの更新
        owner.notifyDataSetChanged()
    }

}
