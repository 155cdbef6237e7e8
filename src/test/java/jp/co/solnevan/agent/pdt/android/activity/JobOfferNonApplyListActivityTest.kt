/*
 * Two tests of the declined-offer list against the shared server. Each declines offers through the
 * service directly, opens the activity, finds its fragment by tag and waits on the adapter's rows,
 * treating rows with dataType 0 as offers. The first test taps a row, then enters select mode,
 * checks both rows, confirms the apply and finally taps the result's OK. The second scrolls to the
 * footer to bring in the next page. views() flattens the hierarchy so controls inside rows can be
 * found without ids.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import app.dto.ListItemState
import app.network.RetrofitHolder
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.network.service.JobofferNonAppliedService
import app.chart.JobOfferNonApplyListAdapter as JobOfferNonApplyListAdapter
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Offers the user declined are listed for review from the server; checked ones are applied to at once. */
@RunWith(RobolectricTestRunner::class)
class JobOfferNonApplyListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * A 3000dp-tall screen keeps both rows laid out, so both row checkboxes exist when select mode
     * starts.
     */
    @Test
    @Config(qualifiers = "h3000dp") // both rows on screen
    fun declinedOffersAreListed() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = StandInServer.signIn()
        // Declines two offers in one call, with their ids joined by a comma.
        retrofit.create(JobofferNonAppliedService::class.java)
            .callJobofferApplyNot("1", token, "J100001,J100016", "").execute()

        val activity = Robolectric.buildActivity(JobOfferNonApplyListActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.findFragmentByTag("JobOfferNonApplyListFragment") as JobOfferNonApplyListFragment
        val adapter = list.adapter as JobOfferNonApplyListAdapter
        // Waits for the first offer row rather than for a count; the exact set of ids is compared
        // next.
        StandInServer.idleUntil { adapter.allItems.any { it?.dataType == 0 } }
        assertEquals(setOf("J100001", "J100016"),
            adapter.allItems.filter { it?.dataType == 0 }.map { it!!.listDto!!.jobofferManagementNo }.toSet())

        // A row's tap (a user's, a moment after the list shows) opens that offer's detail.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The tapped row is the first ConstraintLayout that has a ListItemState tag and a click
        // listener. Which of the two offers it opens is not fixed, so the id is checked against
        // the set.
        views(list.binding.root).first { it is androidx.constraintlayout.widget.ConstraintLayout && it.tag is ListItemState && it.hasOnClickListeners() }.performClick()
        // Peeks, so the wait doesn't consume the intent read on the next line.
        StandInServer.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GalsaNexActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getStringExtra("jobofferManagementNo") in setOf("J100001", "J100016"))
        // A two-second pause after the detail launch, before select mode starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        // Select mode, both rows checked, the bar's apply button, then the confirmation's apply.
        activity.dataBinding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row checkboxes are the ones tagged with ListItemState; each click toggles one, so the
        // count of 2 holds only if both started unchecked.
        views(list.binding.root).filterIsInstance<CheckBox>().filter { it.tag is ListItemState }.forEach { it.performClick() }
        StandInServer.idleUntil { adapter.allItems.count { it?.isSelectDate == true } == 2 }
        // The apply button in the bar opens a confirmation that belongs to the list fragment's
        // child manager.
        list.getButtonBar().subscriptionCommitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = list.childFragmentManager.findFragmentByTag("SubscriptionFragmentDialog") as DialogFragment
        // On both the confirmation and the result dialog, subscription_other is the control that
        // goes ahead.
        confirm.dialog!!.findViewById<View>(R.id.subscription_other).performClick()
        StandInServer.idleUntil { list.childFragmentManager.findFragmentByTag("SubscriptionResultFragmentDialog") != null }
        // Reads the listing with code "2" straight from the server, so the apply is checked where
        // it is stored rather than on screen.
        val applied = retrofit.create(JobofferRestService::class.java)
            .callJobofferListApi("1", token, 0, 50, "2", "0", "0", "", "", "1").execute().body()!!.jobofferList!!
        assertTrue(applied.map { it.jobofferManagementNo }.containsAll(listOf("J100001", "J100016")))

        // The result's OK brings the list up to date: the applied offers leave it.
        val result = list.childFragmentManager.findFragmentByTag("SubscriptionResultFragmentDialog") as DialogFragment
        result.dialog!!.findViewById<View>(R.id.subscription_other).performClick()
        // Rows may stay in the adapter, so the check is that no offer row is still visible.
        StandInServer.idleUntil { adapter.allItems.none { it?.dataType == 0 && it.visibility == View.VISIBLE } }
    }

    @Test
    fun laterPageIsAddedToTheList() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = StandInServer.signIn()
        // more declined offers than one page (20 rows) holds
        retrofit.create(JobofferNonAppliedService::class.java)
            .callJobofferApplyNot("1", token, (1..30).joinToString(",") { "J1000%02d".format(it) }, "").execute()
        // The format makes J100001 through J100030, all sent in one call; the declined set is then
        // read back with code "3".
        val declined = retrofit.create(JobofferRestService::class.java)
            .callJobofferListApi("1", token, 0, 50, "3", "0", "0", "", "", "1").execute().body()!!.jobofferList!!
            .map { it.jobofferManagementNo }.toSet()
        // More than 20 guarantees that a second page exists.
        assertTrue(declined.size > 20)

        val activity = Robolectric.buildActivity(JobOfferNonApplyListActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.findFragmentByTag("JobOfferNonApplyListFragment") as JobOfferNonApplyListFragment
        val adapter = list.adapter as JobOfferNonApplyListAdapter
        fun shown() = adapter.allItems.filter { it?.dataType == 0 }.map { it!!.listDto!!.jobofferManagementNo }.toSet()
        // The first page stops at exactly 20 offer rows.
        StandInServer.idleUntil { shown().size == 20 }
        // The user scrolls down to the loading footer; the next page comes under the first.
        val listView = views(list.binding.root).filterIsInstance<android.widget.ListView>().first()
        // Selecting the last item, the loading footer, brings the next page in.
        listView.setSelection(listView.count - 1)
        // allRead together with !isLoading means no fetch remains; the ids are compared as sets,
        // so order and repeats don't count.
        StandInServer.stepUntil({ list.allRead && !list.isLoading }, { "rows ${adapter.allItems.map { it?.dataType }}" })
        assertEquals(declined, shown())
    }

    /**
     * Depth-first, with each parent before its children and v itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
