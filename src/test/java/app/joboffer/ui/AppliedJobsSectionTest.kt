/*
 * Checks two Compose UI pieces inside a Robolectric ComponentActivity, draining the main looper
 * after each change so that composition and layout have run before anything is read. The first
 * test draws the applied-status section with fixed counts and load states. It collects every text
 * in the semantics tree with texts, climbs from a text to the node that carries a click action,
 * and invokes that action directly, so the taps list records which handlers fired. The second test
 * changes a mutable progress state and compares the roadmap view's child count before and after
 * the redraw.
 */
package app.joboffer.ui

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.compose.setComposeContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import app.layout.RoadmapTaskProgress
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppliedJobsSectionTest {

    /**
     * Depth-first walk that pairs each text of a node with that node, giving a node's own texts
     * before its children's; a node without a Text property adds nothing through orEmpty.
     */
    private fun texts(node: SemanticsNode): List<Pair<String, SemanticsNode>> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } +
            node.children.flatMap { texts(it) }

    @Test
    fun cardsShowCountsAndOnlyVisibleCardsTakeTaps() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each handler appends its label, so the list order is the order in which click actions
        // were invoked.
        val taps = mutableListOf<String>()
        activity.setComposeContent {
            AppliedJobsSection.showAppliedStatus(
                seminarClickHandler = { taps += "seminar" },
                seminarData = SectionCard(3, LoadState.SUCCESS),
                passingDocumentClickHandler = { taps += "document" },
                passingDocumentData = SectionCard(0, LoadState.SUCCESS),
                applicationClickHandler = { taps += "application" },
                applicationData = SectionCard(0, LoadState.ERROR),
                interviewClickHandler = {},
                interviewData = SectionCard(1, LoadState.SUCCESS),
                prospectiveClickHandler = {},
                prospectiveData = SectionCard(2, LoadState.SUCCESS),
                selectionEndClickHandler = {},
            )
        }
        // Runs the pending composition; without it the semantics tree read below would not exist
        // yet.
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val composeView = content.getChildAt(0) as ComposeView
        // The unmerged tree is used so each Text stays on its own node instead of being folded
        // into its clickable card, which texts and cardOf depend on.
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val shown = texts(root)
        val values = shown.map { it.first }
        // A failed count reads "-", a loaded one its number, a loaded zero "0".
        assertTrue(values.containsAll(listOf("3", "0", "-", "1", "2")))
        // Five cards get data, and each is expected to show the unit label once;
        // selectionEndClickHandler is passed with no data argument.
        assertEquals(5, values.count { it == "件" })

        fun cardOf(text: String): SemanticsNode {
            var node: SemanticsNode? = shown.first { it.first == text }.second
            // Climbs parents until a node has OnClick; the !! fails the test if the text has no
            // clickable ancestor.
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node!!
        }
        // A loaded card with a zero count is dimmed and takes no tap; a failed one still does.
        assertTrue(SemanticsProperties.Disabled in cardOf("0").config)
        assertFalse(SemanticsProperties.Disabled in cardOf("-").config)
        // Invoking the semantics action skips hit testing, so the dimmed "0" card is never invoked
        // here; only the "3" and "-" handlers are expected to fire.
        cardOf("3").config[SemanticsActions.OnClick].action!!.invoke()
        cardOf("-").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("seminar", "application"), taps)
    }

    /** A reload with one more task done redraws the to-do card's roadmap with one set of its three segments. */
    @Test
    fun roadmapKeepsOneSetOfSegmentsWhenProgressChanges() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // An int state, so writing intValue makes RoadmapTaskProgress recompose with the new
        // taskProgress.
        val progress = mutableIntStateOf(1)
        activity.setComposeContent { RoadmapTaskProgress(Modifier, schedule = 3, taskProgress = progress.intValue) }
        shadowOf(Looper.getMainLooper()).idle()
        // Recursive search of the view tree that returns the first RoadmapTaskProgressView found,
        // or null.
        fun roadmap(v: android.view.View): RoadmapTaskProgressView? = v as? RoadmapTaskProgressView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { roadmap(g.getChildAt(it)) } }
        val root = roadmap(activity.window.decorView)!!.binding.root
        val shown = root.childCount
        progress.intValue = 2
        shadowOf(Looper.getMainLooper()).idle()
        // If the redraw added segments on top of the old ones, the count would rise and this would
        // fail.
        assertEquals(shown, root.childCount)
    }
}
