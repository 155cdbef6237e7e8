/*
 * Checks paging of the offers tab after a real on-screen login. The main activity opens on tab 1,
 * and the visible post list fragment is found through all nested fragment managers. Swipes are
 * then sent until the second page has arrived. Frames stay paused for the run and are resumed in
 * finally.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The offer list's paging from the login screen by taps (one test: the app's DataStore is one per process); the rows' taps and filters are JobOfferListTapTest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP-w360dp-h640dp")
class JobOfferPostListFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * Collects every fragment at any depth, each one before its children.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A finger drawn up the view from near its bottom to near its top. */
    private fun swipeUp(v: View) {
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.height * 0.9f, 0))
        // Eight moves 10 ms apart: y steps from 0.9 to 0.1 of the height by 0.1 (i=1 at 0.8, i=8
        // at 0.1), and UP lands there at t+90.
        for (i in 1..8) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, v.height * (0.9f - i * 0.1f), 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x, v.height * 0.1f, 0))
    }

    /** Saburo has 24 offers sent: the tab shows the first 20, and scrolling to the list's end loads the other 4. */
    @Test
    fun nextPageLoadsAtTheEnd() {
        var next: Intent? = StandInServer.logInOnScreen("saburo.tanaka@example.jp", "Saburo2026pass")
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            main.binding.topTabLayout.getTabAt(1)!!.view.performClick()
            fun list() = all(main.supportFragmentManager).filterIsInstance<JobOfferPostListFragment>().firstOrNull { it.view?.isShown == true }
            // Waits until the list has a height and at least one row, finding the fragment again
            // on each step.
            StandInServer.stepUntil({ (list()?.binding?.list?.height ?: 0) > 0 && list()!!.getPostItemCount() > 0 }, { "no list shown" })
            // Held from here on; the paging check reads this same instance.
            val fragment = list()!!
            // Checked before any swipe, so 20 is the first page alone.
            assertEquals(20, fragment.getPostItemCount())
            // swipes up until the next page is in
            StandInServer.stepUntil({ (fragment.getPostItemCount() == 24).also { if (!it) swipeUp(fragment.binding.list) } }, { "rows: ${fragment.getPostItemCount()}" })
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
