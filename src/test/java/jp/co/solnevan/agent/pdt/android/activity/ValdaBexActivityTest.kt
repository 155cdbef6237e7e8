/*
 * Covers the main screen after a login and after a push tap, with Choreographer frames paused
 * around each screen so the Compose parts can be driven step by step. The home dashboard is
 * checked in its view models, reached through ViewModelProvider on the activity. It is also
 * checked on screen through composeNodes, which flattens the Compose semantics trees so nodes can
 * be matched by text and clicked through their OnClick action. Each nextStartedActivity read
 * consumes one intent, so a poll that waits for a particular screen discards any earlier intents.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.app.NotificationManager
import android.view.ViewGroup
import com.google.firebase.messaging.FirebaseMessagingService
import jp.co.solnevan.agent.pdt.android.service.gcm.PDTGcmIntentService
import org.robolectric.RuntimeEnvironment
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.tabs.TabLayout
import app.network.StandInServer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.HomeViewModel
import app.viewmodel2.InformationViewModel
import app.viewmodel2.InterviewRemindViewModel
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.HomeBrowsingHistoryListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import jp.co.solnevan.agent.pdt.android.R

/** After logging in, the main screen opens on home, each tab opens, and home shows the user's dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP") // the server's notices are for ja_JP
class ValdaBexActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun loginLeadsToHomeDashboard() {
        // The login screen opens in app-start mode, the same mode the splash passes.
        val loginController = Robolectric.buildActivity(LoginActivity::class.java,
            Intent().putExtra("mode", LoginActivity.LoginMode.OnAppStart)).setup()
        val login = loginController.get()
        login.findViewById<EditText>(R.id.edittext_login_id).setText("taro.yamada@example.jp")
        login.findViewById<EditText>(R.id.edittext_login_password).setText("Taro2026pass")
        login.findViewById<View>(R.id.button_login).performClick()
        var next: Intent? = null
        // Each poll takes one started intent into next and stops at the first one.
        StandInServer.idleUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(ValdaBexActivity::class.java.name, next!!.component!!.className)
        // The login screen is torn down before the main screen is built.
        loginController.pause().stop().destroy()

        // Compose's progress indicators animate forever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        try {
            // The finally block restores frames even when a dashboard check fails.
            showsDashboardAndTabs(next!!)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** The tap on a push's notification (app closed) goes through the splash to the screen its link names. */
    @Test
    fun pushTapLandsOnTheScreenItNames() {
        StandInServer.signIn()
        // The push payload is JSON in the "message" extra, and its url names the applied job offer
        // list.
        val push = Intent(FirebaseMessagingService.ACTION_RECEIVE)
            .putExtra("message", """{"title":"選考状況が更新されました","message":"書類選考を通過しました。","url":"r-agent.pdt://applied_joboffer_list"}""")
        // Creates the service and delivers the push once, with start id 1.
        Robolectric.buildService(PDTGcmIntentService::class.java, push).create().startCommand(0, 1)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        ShadowChoreographer.setPaused(true)
        try {
            // The splash receives the intent wrapped in the notification's content intent, as a
            // tap would deliver it.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
            var next: Intent? = null
            StandInServer.stepUntil({ next = shadowOf(splash).nextStartedActivity; next != null }) { splash }
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().get()
            // The main screen forwards to the applied list named by the push's url.
            assertEquals(JobOfferListAppliedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** The Compose semantics nodes under [root] (a view tree or a node), depth first. */
    private fun composeNodes(root: Any): List<SemanticsNode> = when (root) {
        is SemanticsNode -> listOf(root) + root.children.flatMap { composeNodes(it) }
        is ViewRootForTest -> composeNodes(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun showsDashboardAndTabs(next: Intent) {
        val controller = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup()
        val main = controller.get()
        // ViewModelProvider on the activity returns the activity-scoped instance, so its LiveData
        // is the one the screen fills.
        val home = ViewModelProvider(main)[HomeViewModel::class.java]
        // Home loads after its delayed start, so the clock moves while the answers arrive
        for (i in 0 until 300) {
            // Waits for history, folder and notice messages, running up to 300 rounds of 50 ms
            // looper time plus 20 ms real sleep.
            if (home.browsingHistoryLiveData.value != null && home.folderLiveData.value != null
                && ViewModelProvider(main)[InformationViewModel::class.java].messageLiveData.value.value != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // The dashboard holds the server's counts for this user (3 applications, 2 in progress), the to-do list and the interview info
        assertEquals(3, home.browsingHistoryLiveData.value!!.applicationNumber)
        assertEquals(2, home.browsingHistoryLiveData.value!!.progressNumber)
        assertNotNull(home.folderLiveData.value!!.resumeSubmissionStatus)
        assertNotNull(home.stateLiveData.value)
        val homeFragment = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Home hosts six child fragments.
        assertEquals(6, homeFragment.childFragmentManager.fragments.size)
        // Notices card: the server's important notice; reminder card: the interview in 3 days; history card: the stored history read
        assertEquals(listOf("年末年始の営業について"), ViewModelProvider(main)[InformationViewModel::class.java].messageLiveData.value.value!!.map { it!!.title })
        // A tap on the notice shows its content in a dialog (not its title again)
        fun notice() = composeNodes(main.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "年末年始の営業について" }
        // Keeps stepping until Compose has composed the notice text; each node's text pieces are
        // joined before comparing.
        StandInServer.stepUntil({ notice() != null }) { "no notice shown" }
        val notice = notice()!!
        // Climbs the parents to the nearest node that has an OnClick action and invokes that
        // action directly, so no touch event is needed.
        generateSequence(notice) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        var noticeDialog: androidx.fragment.app.DialogFragment? = null
        // Done once the tagged dialog fragment has created its dialog.
        StandInServer.stepUntil({ noticeDialog = main.supportFragmentManager.findFragmentByTag("PositiveOnlyDialogFragment") as androidx.fragment.app.DialogFragment?; noticeDialog?.dialog != null }) { main.supportFragmentManager.fragments }
        assertEquals("12月29日〜1月3日はキャリアアドバイザーからのご連絡をお休みします。",
            noticeDialog!!.requireDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        noticeDialog!!.dismiss()
        // Compared with today plus three days, formatted as yyyy/MM/dd.
        assertEquals(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), home.stateLiveData.value!!.firstInterviewDate)
        assertTrue(ViewModelProvider(main)[InterviewRemindViewModel::class.java].interviewRemindPending)
        val history = homeFragment.childFragmentManager.findFragmentByTag("HomeBrowsingHistoryListFragment") as HomeBrowsingHistoryListFragment
        // The history card has finished loading.
        assertFalse(history.viewModel.state.value!!.isLoading)
        // Each status card shows the count of the applied list's tab of its own label and opens that tab (面接: J100009)
        val interview = composeNodes(main.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "面接" }
        val card = generateSequence(interview) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The card's texts, in tree order, are label, count and unit.
        assertEquals(listOf("面接", "1", "件"), composeNodes(card).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } })
        // Invoking the card's click action is expected to start the applied list.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        var applied: Intent? = null
        // Stops at the applied list's intent; any other started intent is consumed and skipped.
        StandInServer.stepUntil({ applied = shadowOf(main).nextStartedActivity; applied?.component?.className == JobofferApplyAfterActivity::class.java.name }) { applied }
        val list = Robolectric.buildActivity(JobofferApplyAfterActivity::class.java, applied).setup().get()
        // The list opens on the tab named by the card's label.
        assertEquals("面接", list.findViewById<TabLayout>(R.id.tabs_tabLayout).let { it.getTabAt(it.selectedTabPosition)!!.text })
        // Each tab opens on its own page
        for (tab in 0 until 5) {
            // Moving the pager should select the tab at the same index.
            main.binding.pager.currentItem = tab
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            assertEquals(tab, main.binding.topTabLayout.selectedTabPosition)
        }
        // five tab pages (ViewPager2 tags them f0..f4) beside the notice check and its version dialog
        assertEquals(5, main.supportFragmentManager.fragments.count { it.tag!!.matches(Regex("f\\d")) })
        // Its fragments leave the app-wide event bus
        controller.pause().stop().destroy()
    }
}
