/*
 * Drives the career-sample screen in Robolectric with the shared touch helper from the search test
 * package. Between touches the paused main looper is advanced by fixed times, so delayed work such
 * as the section scroll and the submit block runs. The first test opens a section, picks a sample,
 * submits it and reads the result intent. The second leaves the screen while the scroll is still
 * pending. The third keeps two instances alive and checks that a pick on one does not change what
 * the other submits.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** On the career sheet, a sample text picked from the bundled samples goes back to the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP-w360dp-h640dp-xhdpi")
class WorkCareerSampleActivityTest {

    /**
     * idle runs only tasks that are already due. Delayed tasks need idleFor to move the clock
     * forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedSampleGoesBackToTheSheet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkCareerSampleActivity::class.java)
            .putExtra("ARG_KEY_DOC_TEMP_TYPE", "2")
            .putExtra("ARG_KEY_CATEGORY_TAG", "WORK_CATEGORY_SKILL_SAMPLE_TAG")
            .putExtra("ARG_KEY_ITEM_INDEX", 3)
            .putExtra("ARG_KEY_SAMPLE_INPUT_EXIST", false)
        // setup runs the activity through create, start and resume, so its lists are laid out
        // before the touches.
        val activity = Robolectric.buildActivity(WorkCareerSampleActivity::class.java, intent).setup().get()

        // The IT skill samples: a touch on the first section opens it, its first row is a single sample.
        val sections = activity.findViewById<ExpandableListView>(R.id.work_career_sample_expandable_list_view)
        assertEquals(View.VISIBLE, sections.visibility)
        // getChildAt indexes the rows laid out on screen, so child 0 is the first section's
        // header.
        touch(sections.getChildAt(0))
        // The list scrolls to the opened section 150 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Once section 0 is open, laid-out child 1 is the first row under it.
        touch(sections.getChildAt(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        val samples = activity.findViewById<ListView>(android.R.id.list)
        // After the sample row is chosen, the sample list under android.R.id.list is shown, and
        // its child 0 is the first sample.
        touch(samples.getChildAt(0))
        // A tap on a sample blocks the submit button for half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The 600 ms wait above is past the 500 ms block, so this touch reaches the submit
        // handler.
        touch(activity.findViewById(R.id.work_career_sample_detail_submit_button))
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("開発スキル", result.getStringExtra("ARG_KEY_SAMPLE_TITLE"))
        // The index passed in the intent comes back unchanged, which lets the sheet know which
        // item to fill.
        assertEquals(3, result.getIntExtra("ARG_KEY_ITEM_INDEX", -1))
        assertTrue(result.getStringExtra("ARG_KEY_SAMPLE_CONTENT")!!.startsWith("Java/Kotlin"))
    }

    @Test
    fun leavingRightAfterOpeningASectionDoesNotCrash() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkCareerSampleActivity::class.java)
            .putExtra("ARG_KEY_DOC_TEMP_TYPE", "2")
            .putExtra("ARG_KEY_CATEGORY_TAG", "WORK_CATEGORY_SKILL_SAMPLE_TAG")
        // The controller is kept so the lifecycle can be driven by hand below.
        val controller = Robolectric.buildActivity(WorkCareerSampleActivity::class.java, intent).setup()
        val activity = controller.get()

        // A section opened, then the screen left before its 150 ms scroll is due.
        val sections = activity.findViewById<ExpandableListView>(R.id.work_career_sample_expandable_list_view)
        touch(sections.getChildAt(0))
        // 100 ms is short of the 150 ms delay, so the section is open but its scroll is still
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(sections.isGroupExpanded(0))
        activity.onBackPressed()
        // Destroying before the 400 ms idle means the queued scroll fires after teardown. The test
        // passes if nothing throws and the activity ends destroyed.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun aSamplePickedOnAnotherSampleScreenLeavesThisOnesChoice() {
        // Two sample screens at once, each with its samples open: a sample picked on the second
        // leaves the first one's choice, which its button then uses.
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkCareerSampleActivity::class.java)
            .putExtra("ARG_KEY_DOC_TEMP_TYPE", "2")
            .putExtra("ARG_KEY_CATEGORY_TAG", "WORK_CATEGORY_SKILL_SAMPLE_TAG")
            .putExtra("ARG_KEY_SAMPLE_INPUT_EXIST", false)
        // Both controllers share one intent and stay alive at the same time, as two stacked
        // screens would.
        val lower = Robolectric.buildActivity(WorkCareerSampleActivity::class.java, intent).setup()
        val upper = Robolectric.buildActivity(WorkCareerSampleActivity::class.java, intent).setup()
        // Each screen goes through the same open, pick and wait steps as the first test, so each
        // holds a chosen sample.
        for (activity in listOf(lower.get(), upper.get())) {
            val sections = activity.findViewById<ExpandableListView>(R.id.work_career_sample_expandable_list_view)
            touch(sections.getChildAt(0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            touch(sections.getChildAt(1))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            touch(activity.findViewById<ListView>(android.R.id.list).getChildAt(0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // Only the upper screen is torn down; the lower one stays resumed for the submit.
        upper.pause().stop().destroy()

        touch(lower.get().findViewById(R.id.work_career_sample_detail_submit_button))
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(lower.get()).resultCode)
        assertEquals("開発スキル", shadowOf(lower.get()).resultIntent.getStringExtra("ARG_KEY_SAMPLE_TITLE"))
    }
}
