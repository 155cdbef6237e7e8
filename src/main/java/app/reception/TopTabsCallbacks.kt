/*
 * Supplies custom tab views to a TabLayoutMediator and stores some image-list responses in a
 * Holders object. onConfigureTab maps tab positions 0 to 4 to one of five tab layouts, inflated
 * from the application context. Any other position gets a null custom view. accept keeps a
 * response only when its errorType is 200 or 403.
 */
package app.reception

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import app.config.Holders
import app.contracts.ImageListResponse
import app.functions.ThrowingConsumer

/**
 * owner is cast per callback, to ValdaBexActivity for tab setup and to Holders for
 * responses, and the wrong type throws.
 */
class TopTabsCallbacks(private val owner: Any) : TabLayoutMediator.TabConfigurationStrategy, ThrowingConsumer<ImageListResponse> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = owner as ValdaBexActivity

        var id: Int? = null

        // Each of these five constants equals its position, so the first `when` maps 0 to 4 to
        // themselves and leaves id null for any other position.
        val activityTopPage = 0
        val offerListActivity = 1
        val jobSearchConditionTabsFragment = 2
        val favoriteListActivity = 3
        val mailListPagerActivity = 4
        when (position) {
            0 -> id = activityTopPage
            1 -> id = offerListActivity
            2 -> id = jobSearchConditionTabsFragment
            3 -> id = favoriteListActivity
            4 -> id = mailListPagerActivity
        }
        // A null id matches none of the non-null constants, so it takes the else branch and yields
        // null.
        val tabview = when (id) {
            activityTopPage -> View.inflate(activity.applicationContext, R.layout.view_tabhost_home, null)
            offerListActivity -> View.inflate(activity.applicationContext, R.layout.view_tabhost_joboffer, null)
            jobSearchConditionTabsFragment -> View.inflate(activity.applicationContext, R.layout.view_tabhost_jobsearch, null)
            favoriteListActivity -> View.inflate(activity.applicationContext, R.layout.view_tabhost_bookmark, null)
            mailListPagerActivity -> View.inflate(activity.applicationContext, R.layout.view_tabhost_mail, null)
            else -> null
        }
        // Passing null here leaves the tab with no custom view, so positions past 4 show the
        // default tab content.
        tab.setCustomView(tabview)
    }

    override fun accept(response: ImageListResponse) {
        val holders = owner as Holders
        // For example, errorType 200 or 403 replaces sessionHolder, while 500 leaves the previous
        // value in place.
        when (response.errorType) {
            200, 403 -> holders.sessionHolder = response
        }
    }
}
