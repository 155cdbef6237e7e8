package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 25: on the career sheet, a sample text picked from the bundled samples goes back to the sheet. */
@RunWith(RobolectricTestRunner::class)
class WorkCareerSampleActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedSampleGoesBackToTheSheet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkCareerSampleActivity::class.java)
            .putExtra("ARG_KEY_DOC_TEMP_TYPE", "2")
            .putExtra("ARG_KEY_CATEGORY_TAG", "WORK_CATEGORY_SKILL_SAMPLE_TAG")
            .putExtra("ARG_KEY_ITEM_INDEX", 3)
            .putExtra("ARG_KEY_SAMPLE_INPUT_EXIST", false)
        val activity = Robolectric.buildActivity(WorkCareerSampleActivity::class.java, intent).setup().get()

        // The IT skill samples: the first section is the IT one, its first row a single sample.
        val sections = activity.findViewById<ExpandableListView>(R.id.work_career_sample_expandable_list_view)
        assertEquals(View.VISIBLE, sections.visibility)
        sections.expandGroup(0)
        // The list scrolls to the opened section 150 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val row = sections.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0))
        sections.performItemClick(null, row, 0)
        idle()

        val samples = activity.findViewById<ListView>(android.R.id.list)
        val cell = samples.adapter.getView(0, null, samples)
        cell.findViewById<View>(R.id.work_career_samaple_detail_container).performClick()
        // A tap on a sample blocks the submit button for half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<View>(R.id.work_career_sample_detail_submit_button).performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("開発スキル", result.getStringExtra("ARG_KEY_SAMPLE_TITLE"))
        assertEquals(3, result.getIntExtra("ARG_KEY_ITEM_INDEX", -1))
        assertTrue(result.getStringExtra("ARG_KEY_SAMPLE_CONTENT")!!.startsWith("Java/Kotlin"))
    }
}
