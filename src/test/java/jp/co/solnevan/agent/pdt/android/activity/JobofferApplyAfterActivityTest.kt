/*
 * Logs in against the class-rule server, stores the returned token in the app's token store, then
 * opens the apply-after screen and checks that one status tab lists the offers the server holds in
 * that status. logIn must run before the activity is built, because the screen's requests use the
 * stored token. The list fragment for the wanted status is picked by its progressStatus, and the
 * test waits on its loading flag before reading the adapter.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.widget.ListView
import app.contracts.LoginResult
import app.core.LoginResponseCallback
import app.dto.ResultItem
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferApplyAfterListFragment
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicReference

/** After applying, the first status tab lists the member's offers in that status, read from the backend. */
@RunWith(RobolectricTestRunner::class)
class JobofferApplyAfterActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private fun logIn() {
        // The login callback fills this reference; the test thread polls it until the result is
        // set.
        val received = AtomicReference<LoginResult>()
        RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device", "2", "1")
            .enqueue(LoginResponseCallback(1L, { received.set(it) }, LoginResult()))
        // idleUntil keeps running the looper until the callback has run.
        StandInServer.idleUntil { received.get() != null }
        val component = (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent
        // The token goes into the store that the activity reads, so its list requests are signed
        // in.
        component.accessTokenStoreProvider.get().saveAccessToken(received.get().accessToken)
    }

    @Test
    fun appliedTabListsTheOffersInThatStatus() {
        logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), JobofferApplyAfterActivity::class.java)
            .putExtra("applyAfterType", 0)
        val activity = Robolectric.buildActivity(JobofferApplyAfterActivity::class.java, intent).setup().get()
        // Each status has its own list fragment. first throws if none has progressStatus "1".
        val list = activity.supportFragmentManager.fragments.filterIsInstance<JobOfferApplyAfterListFragment>()
            .first { it.progressStatus == "1" }
        // The adapter is read only after loading has ended, so it holds the server's answer.
        StandInServer.idleUntil { !list.isLoading }

        // The safe cast with mapNotNull drops any adapter item that is not a ResultItem.
        val shown = (0 until list.mListView.adapter.count).mapNotNull { list.mListView.adapter.getItem(it) as? ResultItem }
        // Exactly one offer, J100022, is in this status for the member.
        assertEquals(listOf("J100022"), shown.map { it.resultInfo.jobofferManagementNo })
    }
}
