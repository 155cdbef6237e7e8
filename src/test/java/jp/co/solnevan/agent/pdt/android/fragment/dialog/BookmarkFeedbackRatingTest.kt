package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network.StandInServer
import app.repository.BookmarkFeedbackRepository
import bookmark.GalsaNexPagerListData
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 12: keeping the offer shown in the detail asks for a rating under the 080 D group; the rating the user taps is
 * kept as answered and closes the dialog. The keep is a tap on the detail's キープ.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkFeedbackRatingTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @After
    fun clear() {
        ExperimentConfig.experiments.clear()
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun keepAsksRatingAndTheTappedRatingIsKept() {
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        ExperimentConfig.experiments["080_BOOKMARK_FB"] = "080_BOOKMARK_FB_D_DEGREE"
        StandInServer.signIn()
        val rows = GalsaNexPagerListData().apply {
            rows.add(GalsaNexPagerListData.GalsaNexPagerRowData("J100003", "1", null, "0", 0, "1"))
            selectedRow = rows[0]
        }
        val intent = Intent(app, GalsaNexListActivity::class.java).putExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", rows)
        val detail = Robolectric.buildActivity(GalsaNexListActivity::class.java, intent).setup().get()
        fun page() = all(detail.supportFragmentManager).filterIsInstance<GalsaNexFragment>().firstOrNull { it.isResumed }
        StandInServer.idleUntil { page()?.viewModel?.jobOffer?.value != null }

        page()!!.requireView().findViewById<View>(R.id.bookmark_footer).performClick()
        fun rating() = all(detail.supportFragmentManager).filterIsInstance<BookmarkFeedbackRatingDialog>().firstOrNull()
        StandInServer.idleUntil { rating()?.dialog?.isShowing == true }
        val dialog = rating()!!

        dialog.dialog!!.findViewById<View>(R.id.fb_4).performClick()
        StandInServer.stepUntil({ !dialog.isAdded }, { "rating dialog still open" })
        assertTrue(runBlocking { BookmarkFeedbackRepository(app).isAnsweredJobOffer("J100003") })
    }
}
