/*
 * Checks that a pager page builds its detail only from a ShowDetailFragmentRequestEvent meant for
 * it. One page, built from a row with management number A1 and index 1, sits in a bare activity.
 * An event whose last value is "0" must leave container_page and jobOffer alone. One carrying "1"
 * puts the given fragment in that container, takes jobOffer from that fragment's arguments, and
 * sets folderTypeCode to the row's fourth value, "2".
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import bookmark.GalsaNexPagerListData.GalsaNexPagerRowData
import galsanex.ShowDetailFragmentRequestEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalsaNexBasePageFragmentTest {

    /**
     * The offer goes in under the argument key the page reads, with only its management number
     * set.
     */
    private fun detail(no: String) = Fragment().apply {
        arguments = Bundle().apply { putSerializable("JobofferResponseDto", GalsaNex().apply { jobofferManagementNo = no }) }
    }

    @Test
    fun onlyThePageWithTheEventsIdShowsTheRetrievedDetail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = GalsaNexPagerRowData("A1", "1", null, "2", 0, "0")
        val page = GalsaNexBasePageFragment.Factory.newInstance(row, true, 1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val other = detail("B2")
        EventBus.getDefault().post(ShowDetailFragmentRequestEvent(other, "tag", "0"))
        // The event's handling and the child fragment transaction run on the main looper, so the
        // looper is drained before each check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(other, page.childFragmentManager.findFragmentById(R.id.container_page))
        assertNull(page.jobOffer)

        val shown = detail("A1")
        EventBus.getDefault().post(ShowDetailFragmentRequestEvent(shown, "tag", "1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(shown, page.childFragmentManager.findFragmentById(R.id.container_page))
        assertEquals("A1", page.jobOffer?.jobofferManagementNo)
        assertEquals("2", page.folderTypeCode)
    }
}
