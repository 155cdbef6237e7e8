/*
 * Follows the offer list as a user would, from the login screen through the main activity's 求人
 * tab, with frames paused so the clock moves only when a wait moves it. A recursive search over
 * the decor view finds each view by id, type or text. The steps check the rows, then the label
 * help, then two filter check boxes, and then the row tap. Each later step relies on the list
 * state the earlier ones left.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The offer list from the login screen by taps (its own class: a test JVM of its own, the app's DataStore is one per process). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP-w360dp-h640dp")
class JobOfferListTapTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Finds the first shown view under [root] that [match] accepts. */
    private fun find(root: View, match: (View) -> Boolean): View? {
        // A hidden view hides its whole subtree, so nothing under it is returned even if it
        // matches.
        if (!root.isShown) return null
        if (match(root)) return root
        // Children are tried in order and the first hit returns at once, giving the first match in
        // pre-order.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The offer list as a user uses it: log in, tap tab 求人, read the rows, tap a row's label help, the filters, then a row. */
    @Test
    fun tabRowsOpenLabelHelpAndDetail() {
        var next: Intent? = StandInServer.logInOnScreen("taro.yamada@example.jp", "Taro2026pass")
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            main.binding.topTabLayout.getTabAt(1)!!.view.performClick()
            val root = main.window.decorView
            // The rows show the offers the server sent: company, heading and date as yyyy/MM/dd
            StandInServer.stepUntil({ find(root) { it.id == R.id.joboffer_list_cell && it.height > 0 } != null }, { "no row shown" })
            // The first row cell; the name and help text checks below search only inside it.
            val card = find(root) { it.id == R.id.joboffer_list_cell }!!
            assertTrue(find(card) { it.id == R.id.corp_name && (it as TextView).text.isNotEmpty() } != null)
            val date = (find(root) { it.id == R.id.send_date } as TextView).text.toString()
            // The date's year must start with 20, followed by a two-digit month and day.
            assertTrue(date, date.matches(Regex("20\\d\\d/\\d\\d/\\d\\d")))
            // The row's label help opens the label explanation
            find(card) { it is TextView && it.text.toString() == main.getString(R.string.label_help_text) }!!.let { (it.parent as View).performClick() }
            assertEquals(DescriptionLabelActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            // The filters: of the 6 open offers sent (the closed one left out) the unread filter leaves the 5 not yet
            // read; unchecking the closed filter brings back the closed (unread) offer
            fun rows() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<JobOfferPostListFragment>().single { it.view?.isShown == true }.getPostItemCount()
            // rows() counts the rows of the one post list fragment on screen, looking one level
            // into child managers; there are six before any filter.
            assertEquals(6, rows())
            // The unread filter takes the count from 6 to 5, dropping the one read offer.
            find(root) { it.id == R.id.checkboxUnReadFilter }!!.performClick()
            StandInServer.stepUntil({ rows() == 5 }, { "unread rows: ${rows()}" })
            find(root) { it.id == R.id.checkboxClosedFilter }!!.performClick()
            StandInServer.stepUntil({ rows() == 6 }, { "rows with the closed: ${rows()}" })
            // Tapping a row opens the offer's detail
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // The two seconds moved just before put this tap well after the filter taps.
            find(root) { it.id == R.id.joboffer_list_cell }!!.performClick()
            // A short step lets the click's handling start the detail activity before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(GalsaNexListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
