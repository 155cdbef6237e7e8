/*
 * Runnable that carries out one deferred list action chosen by selector: 0 enables the SettingItem
 * at position in an AdapterView's adapter, and any other value scrolls a job offer list fragment
 * so the item at position sits at the top.
 */
package app.reception

import android.widget.AdapterView
import android.widget.ListView
import app.settings.SettingItem
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment

class DeferredListAction(
    private val position: Int,
    private val selector: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val listView = target as AdapterView<*>
                val adapter = listView.adapter
                (adapter.getItem(position) as SettingItem).enabled.set(true)
            }
            else -> {
                val fragment = target as BaseJobOfferListFragment<*, *, *, *>
                val listView = fragment.binding.root.findViewById<ListView>(android.R.id.list)
                // Header rows count as ListView positions, so they are added first; with 2
                // headers, position 3 selects row 5 with a top offset of 0.
                listView.setSelectionFromTop(listView.headerViewsCount + position, 0)
            }
        }
    }
}
