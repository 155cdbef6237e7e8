/*
 * Checks that offers viewed on the detail screen (GalsaNexActivity) show up in the home history
 * card and in the full history list. Two offers are viewed in turn. Home (ValdaBexActivity) is
 * then opened and scrolled until the card's Compose content lists both. The newest is kept through
 * its star, and the card opens BrowsingHistoryListActivity, whose list must be newest first and
 * whose row reopens that offer. The choreographer is paused throughout, every wait goes through
 * runUntil, and Compose content is read and clicked through the ComposeView's semantics tree by
 * invoking OnClick actions directly. The finally block unpauses the choreographer so later tests
 * see normal frames.
 */
package jp.co.solnevan.agent.pdt.android.fragment.browsinghistory

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.StandInServer
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.BrowsingHistoryListActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Offers viewed on the detail screen appear, newest first, in the history opened from home; a row opens the offer again. */
@RunWith(RobolectricTestRunner::class)
class BrowsingHistoryListFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Moves the clock (the main screen's Compose indicators never let the looper go idle) until [done]. */
    private fun runUntil(state: () -> Any? = { null }, done: () -> Boolean) = StandInServer.stepUntil(done, state)

    /**
     * Pre-order walk pairing every text with the node that carries it, so a caller can go from a
     * text back to its node; a node with several texts appears once per text.
     */
    private fun texts(node: SemanticsNode): List<Pair<String, SemanticsNode>> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } + node.children.flatMap { texts(it) }

    /** Scrolls home until the history card is on screen, as the user does; the card loads once it is in view. */
    private fun scrollToCard(main: ValdaBexActivity, card: HomeBrowsingHistoryListFragment?) {
        // Returns without scrolling while the card, the scroll view or the card's layout is not
        // ready yet; runUntil calls it again on every round.
        val view = card?.view ?: return
        val scroll = main.findViewById<View>(R.id.fragment_home_scrollview) ?: return
        if (view.height == 0) return
        // Screen y of the card and of the scroll view; scrolling by their gap minus 20 leaves the
        // card 20 px below the top. For example scrollY 0, card at 900 and scroll top at 100 give
        // scrollTo(0, 780); maxOf keeps the result at 0 or above.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val top = IntArray(2).also { scroll.getLocationOnScreen(it) }[1]
        scroll.scrollTo(0, maxOf(0, scroll.scrollY + at - top - 20))
    }

    @Test
    fun viewedOffersListedFromHome() {
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        StandInServer.signIn()

        // With frames paused, layout and Compose work advance only as runUntil steps the clock.
        ShadowChoreographer.setPaused(true)
        try {
            // Two offers viewed on the detail screen, one after the other
            val model = app.applicationComponent.browsingHistoryModelProvider.get()
            // Counts the history items for the saved segment's jsno, or 0 when no segment is saved
            // yet.
            fun viewed() = JobSearchSegmentRepository.getSavedSegment()?.jsno?.let { model.getBrowsingHistory(it).items.size } ?: 0
            // withIndex makes each view wait for the count i + 1, so each offer adds exactly one
            // entry before the next is opened; J100016 is the newer view.
            for ((i, no) in listOf("J100001", "J100016").withIndex()) {
                val detail = Robolectric.buildActivity(GalsaNexActivity::class.java,
                    GalsaNexActivity.IntentFactory.createDetailIntent(app, no, "1", "0")).setup()
                // Waits for the detail fragment to be attached; the state lambda reports each
                // fragment with its error text if it never is.
                runUntil({ detail.get().supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.view?.findViewById<android.widget.TextView>(R.id.text_error_message)?.text } }) { detail.get().supportFragmentManager.fragments.any { it is GalsaNexFragment } }
                runUntil { viewed() == i + 1 }
                // The detail is torn down before the next one is built, so only one detail screen
                // is live at a time.
                detail.pause().stop().destroy()
            }

            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(app, ValdaBexActivity::class.java)).setup().get()
            // The card is a child of one of the main screen's fragments; singleOrNull gives null
            // while it is absent, or if there are more than one.
            fun card() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeBrowsingHistoryListFragment>().singleOrNull()
            // Scrolls on every round because the card only loads once it is in view, then waits
            // for its view model to hold both items.
            runUntil { scrollToCard(main, card()); card()?.viewModel?.state?.value?.items?.size == 2 }
            val composeView = card()!!.requireView() as ComposeView
            // The ComposeView's first child is its Compose root, whose semantics owner exposes the
            // unmerged tree, so child texts stay on their own nodes.
            val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            runUntil { texts(root).any { it.first == "全2件" } }
            // the star on the newest card keeps that offer; the card shows it kept
            fun stars(n: SemanticsNode): List<SemanticsNode> = (if (n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("キープ")) listOf(n) else emptyList()) + n.children.flatMap { stars(it) }
            // first in pre-order is the star on the newest card.
            stars(root).first().config[SemanticsActions.OnClick].action!!.invoke()
            runUntil { card()?.viewModel?.state?.value?.items?.firstOrNull()?.folderTypeCode == "1" }
            var node: SemanticsNode? = texts(root).first { it.first == "全2件" }.second
            // Climbs from the total label to the nearest clickable ancestor; !! fails the test if
            // the root is reached without one.
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node.config[SemanticsActions.OnClick].action!!.invoke()
            var next: Intent? = null
            // Starts are read from the application's shadow, so they are picked up whichever
            // context the card started from.
            runUntil { next = shadowOf(app).nextStartedActivity; next != null }
            assertEquals(BrowsingHistoryListActivity::class.java.name, next!!.component!!.className)

            val history = Robolectric.buildActivity(BrowsingHistoryListActivity::class.java, next).setup().get()
            val list = history.supportFragmentManager.fragments.filterIsInstance<BrowsingHistoryListFragment>().single()
            runUntil { list.mAdapter.count == 2 }
            // Newest first: the offer viewed second leads the list.
            assertEquals(listOf("J100016", "J100001"), (0 until 2).map { list.mAdapter.getItem(it)!!.toRowData().jobofferManagementNo })

            // The row is made straight from the adapter with a throwaway parent, so no list layout
            // is needed while frames are paused.
            val row = list.mAdapter.getView(0, null, FrameLayout(history))
            row.findViewById<View>(R.id.browsing_history_list_cell).performClick()
            var opened: Intent? = null
            runUntil { opened = shadowOf(app).nextStartedActivity; opened != null }
            assertEquals(GalsaNexActivity::class.java.name, opened!!.component!!.className)
            assertEquals("J100016", opened!!.getStringExtra("jobofferManagementNo"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
