/*
 * Robolectric test that inflates one master-list row and binds it twice, first with a railway-line
 * header and then with a checked station. The second bind must undo what the first one set: the
 * hidden checkbox, the disabled row and the title. @Config swaps in a plain Application, so the
 * app's own application class is never created here.
 */
package jp.co.solnevan.agent.pdt.android.view.search

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobSearchConditionMasterListRowLayoutTest {

    /**
     * A bare condition in the railway-line category, so the two binds differ only in code, name,
     * item type and checked state.
     */
    private fun condition(code: String, name: String, type: JobSearchCondition.ItemType) = JobSearchCondition().apply {
        this.code = code
        this.name = name
        itemType = type
        category = JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE
    }

    @Test
    fun railwayHeaderThenReusedForACheckedStation() {
        val context = RuntimeEnvironment.getApplication()
        // The row is inflated without a parent, and the cast holds only if the layout's root view
        // is this row class.
        val row = LayoutInflater.from(context).inflate(R.layout.view_jobsearch_condition_master_list_row, null)
            as JobSearchConditionMasterListRowLayout
        val title = row.findViewById<TextView>(R.id.job_condition_row_title)

        row.bind(condition("R1", "JR東日本", JobSearchCondition.ItemType.JOBCATEGORYTOP), 0, 3, false)
        assertEquals(View.GONE, row.selectCheckBoxLayout.visibility)
        assertFalse(row.isEnabled)
        assertEquals("JR東日本", title.text.toString())

        val station = condition("S1", "東京", JobSearchCondition.ItemType.JOBCATEGORYMIN).apply { isChecked = true }
        row.bind(station, 1, 3, true)
        assertEquals(View.VISIBLE, row.selectCheckBoxLayout.visibility)
        assertTrue(row.isEnabled)
        assertTrue(row.selectCheckBox.isChecked)
        // The checkbox's tag is the position passed to bind, here 1.
        assertEquals(1, row.selectCheckBox.tag)
        assertEquals("東京", title.text.toString())
        // the last station of a line ends its block: no separator, bottom space instead
        assertEquals(View.GONE, row.findViewById<View>(R.id.job_condition_row_separate).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.job_condition_row_bottom_space).visibility)
    }
}
