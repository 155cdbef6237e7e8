package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.widget.EditText
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import org.robolectric.shadows.ShadowChoreographer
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
 * From the login screen by taps (one test: the app's DataStore is one per process).
 * Job 12: the bookmark tab (tab 3) lists the server's bookmarks; taking one off moves it out of the folder on the server.
 * Job 14: in select mode (the toolbar's 選択), the checked bookmark is declined through the bar's 見送る and its confirmation.
 * With nothing kept any more, the list shows its empty state.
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
        var next: Intent? = StandInServer.logInOnScreen("taro.yamada@example.jp", "Taro2026pass")
        // What the server holds, read as a second device of the same user would
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = retrofit.create(jp.co.solnevan.agent.pdt.android.network.service.AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-2", "1", "1").execute().body()!!.accessToken
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            main.binding.topTabLayout.getTabAt(3)!!.view.performClick()
            fun tabs() = main.supportFragmentManager.fragments.filterIsInstance<JobOfferListBookmarkTabsFragment>().firstOrNull()
            StandInServer.stepUntil({ tabs()?.getFragmentAt(0)?.view?.isShown == true }) { "no bookmark list shown" }
            val tabs = tabs()!!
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
            StandInServer.stepUntil({
                offers.callJobofferListApi("1", token, 0, 50, "1", "0", "0", "", "", "1").execute().body()!!
                    .jobofferList!!.size == 1
            }) { "not taken off on the server" }

            // The app hides the row once its own request has come back, which may be after the server has the change.
            fun shownRows() = list.adapter.allItems.filter { it?.dataType == 0 && it.visibility == View.VISIBLE }
            StandInServer.stepUntil({ shownRows().size == 1 }) { shownRows().size }
            main.findViewById<View>(R.id.buttonSelect).performClick() // the toolbar's 選択
            val left = shownRows().single()!!
            fun checkBox() = buttons(list.binding.list).filterIsInstance<CheckBox>().singleOrNull { it.tag === left }
            StandInServer.stepUntil({ checkBox() != null }) { "no check box for the row" }
            checkBox()!!.performClick()
            list.getButtonBar().applyNotCommitButton.performClick()
            StandInServer.stepUntil({ list.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") != null }) { "no confirm" }
            val confirm = list.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") as DialogFragment
            confirm.dialog!!.findViewById<View>(R.id.non_applied_other).performClick()
            StandInServer.stepUntil({
                offers.callJobofferListApi("1", token, 0, 50, "3", "0", "0", "", "", "1").execute().body()!!
                    .jobofferList!!.map { it.jobofferManagementNo } == listOf(left.listDto!!.jobofferManagementNo)
            }) { "not declined on the server" }
            StandInServer.stepUntil({ left.visibility == View.GONE }) { "declined row still shown" }
            // Nothing kept any more: the list reloads and shows its empty state (with the way to the search), no error
            StandInServer.stepUntil({ buttons(list.binding.list).any { it.id == R.id.empty_bookmark_button && it.isShown && it.height > 0 } }) { "no empty state" }
            // マッチング has no select mode: the toolbar's 選択 goes while it shows and comes back with キープ
            val inner = buttons(tabs.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first()
            val select = main.findViewById<View>(R.id.buttonSelect)
            inner.getTabAt(1)!!.view.performClick()
            StandInServer.stepUntil({ !select.isShown }) { "選択 shown on マッチング" }
            inner.getTabAt(0)!!.view.performClick()
            StandInServer.stepUntil({ select.isShown }) { "選択 gone on キープ" }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    private fun buttons(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
}
