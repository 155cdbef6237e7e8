/*
 * Drives the interview registration screen under Robolectric against StandInServer, which the
 * class rule runs for every test in the class. Each test signs in, builds the activity, finds the
 * fragment by its tag, fills the first candidate slot in the fragment's interview store and then
 * calls bindDateInput for that slot. The reply button follows the bound slot, not the store alone.
 * The positive-button action is launched on the activity's lifecycle scope, and each test then
 * waits either for the activity to finish or for an EventBus event from the fragment.
 */
package jp.co.solnevan.agent.pdt.android.fragment.interview

import androidx.lifecycle.lifecycleScope
import app.interview.onClickPositiveButton
import app.network.StandInServer
import bookmark.InterviewInputData
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** With no slot the reply button stays off; a valid slot is sent to the server and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class InterviewRegisterFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun validSlotIsRegistered() {
        StandInServer.signIn()

        val activity = Robolectric.buildActivity(InterviewRegisterActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") as InterviewRegisterFragment
        val reply = fragment.mBinding.headerBinding.replyButton
        // No slot has been filled yet, so the button starts off.
        assertFalse(reply.isEnabled)

        fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE).apply {
            date = "2026/12/24"
            timeFrom = "10:00"
            timeTo = "11:00"
        }
        // Setting the store's fields alone is not what the button is checked after; binding the
        // slot comes first.
        fragment.bindDateInput(InterviewInputData.IndexType.INDEX_ONE)
        assertTrue(reply.isEnabled)

        // onClickPositiveButton suspends, so it runs in a coroutine; success is judged by the
        // activity closing, not by a returned value.
        activity.lifecycleScope.launch { fragment.activityViewModel.onClickPositiveButton() }
        StandInServer.idleUntil { activity.isFinishing }
    }

    class RegisterResults {
        val events = mutableListOf<Any>()
        /**
         * Both handlers append to one list, so the test can require exactly one event and then
         * check its kind.
         */
        @Subscribe fun onEvent(event: InterviewRegisterFragment.ErrorEvent) { events += event }
        @Subscribe fun onEvent(event: InterviewRegisterFragment.CompletionEvent) { events += event }
    }

    @Test
    fun expiredSessionIsNotReportedAsRegistered() {
        StandInServer.signIn()
        // the session has ended on the server by the time the slot is sent (the server answers 403)
        (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent
            .accessTokenStoreProvider.get().saveAccessToken("expired")

        val activity = Robolectric.buildActivity(InterviewRegisterActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("InterviewRegisterFragment") as InterviewRegisterFragment
        fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE).apply {
            date = "2026/12/24"
            timeFrom = "10:00"
            timeTo = "11:00"
        }
        fragment.bindDateInput(InterviewInputData.IndexType.INDEX_ONE)
        val results = RegisterResults()
        // Registered before the tap so the reply's event cannot be missed; the finally block
        // removes it from the default bus even when an assertion fails.
        EventBus.getDefault().register(results)
        try {
            activity.lifecycleScope.launch { fragment.activityViewModel.onClickPositiveButton() }
            StandInServer.idleUntil { results.events.isNotEmpty() }
            assertTrue(results.events.single() is InterviewRegisterFragment.ErrorEvent)
            // A rejected send keeps the screen open.
            assertFalse(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(results)
        }
    }
}
