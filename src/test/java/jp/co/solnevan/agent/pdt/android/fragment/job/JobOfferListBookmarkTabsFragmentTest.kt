package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AppCompatActivity
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 12: the bookmark tab lists the server's bookmarks; taking one off moves it out of the folder on the server.
 * Job 14: in select mode, the checked bookmark is declined through the bar's 見送る and its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferListBookmarkTabsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    @Config(qualifiers = "h3000dp") // every row on screen
    fun bookmarksAreListed() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = StandInServer.signIn()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.MainTheme)
        val activity = controller.setup().get()
        val tabs = JobOfferListBookmarkTabsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = tabs.getFragmentAt(0) as JobOfferBookMarkListFragment
        fun removeButton() = buttons(list.binding.list).firstOrNull { shadowOf(it).onClickListener is JobOfferBookMarkListFragment.BookmarkRemoveClickListener }
        // The rows are laid out on a frame: move the clock until they are there.
        StandInServer.stepUntil({ removeButton() != null }) { list.adapter.count }
        val shown = list.adapter.allItems.filter { it?.dataType == 0 }.map { it!!.listDto!!.jobofferManagementNo }
        assertEquals(setOf("J100007", "J100010"), shown.toSet())

        val remove = removeButton()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps closer than 500 ms are ignored
        remove.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the removal is sent 500 ms after the tap
        val offers = retrofit.create(JobofferRestService::class.java)
        StandInServer.idleUntil {
            offers.callJobofferListApi("1", token, 0, 50, "1", "0", "0", "", "", "1").execute().body()!!
                .jobofferList!!.size == 1
        }

        // The app hides the row once its own request has come back, which may be after the server has the change.
        fun shownRows() = list.adapter.allItems.filter { it?.dataType == 0 && it.visibility == View.VISIBLE }
        StandInServer.stepUntil({ shownRows().size == 1 }) { shownRows().size }
        list.onSelectModeChanged()
        val left = shownRows().single()!!
        fun checkBox() = buttons(list.binding.list).filterIsInstance<CheckBox>().singleOrNull { it.tag === left }
        StandInServer.stepUntil({ checkBox() != null }) { "no check box for the row" }
        checkBox()!!.performClick()
        list.getButtonBar().applyNotCommitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = list.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") as DialogFragment
        confirm.dialog!!.findViewById<View>(R.id.non_applied_other).performClick()
        StandInServer.idleUntil {
            offers.callJobofferListApi("1", token, 0, 50, "3", "0", "0", "", "", "1").execute().body()!!
                .jobofferList!!.map { it.jobofferManagementNo } == listOf(left.listDto!!.jobofferManagementNo)
        }
        StandInServer.idleUntil { left.visibility == View.GONE }
    }

    private fun buttons(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
}
