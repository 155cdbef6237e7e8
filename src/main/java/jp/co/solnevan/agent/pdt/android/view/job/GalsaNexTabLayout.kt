/*
 * A TabLayout that always starts with two tabs, information then company, added by each
 * constructor with the first one selected. selectTab selects a tab by index only when it differs
 * from the current selection and exists, so listeners get no reselect callback and out-of-range
 * positions are ignored. NoOpTabSelectedListener supplies empty callbacks so subclasses override
 * only the ones they need.
 */
package jp.co.solnevan.agent.pdt.android.view.job

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.agent.pdt.android.R

class GalsaNexTabLayout : TabLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTab(newTab().apply {
            setText(R.string.label_job_offer_detail_tab_information)
        }, true)
        addTab(newTab().apply {
            setText(R.string.label_job_offer_detail_tab_company)
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTab(newTab().apply {
            setText(R.string.label_job_offer_detail_tab_information)
        }, true)
        addTab(newTab().apply {
            setText(R.string.label_job_offer_detail_tab_company)
        })
    }

    fun selectTab(position: Int) {
        if (selectedTabPosition != position) {
            val tab: Tab? = this.getTabAt(position)
            if (tab != null) {
                tab.select()
            }
        }
    }

    open class NoOpTabSelectedListener : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {}

        override fun onTabUnselected(tab: Tab?) {}

        override fun onTabReselected(tab: Tab?) {}
    }
}
