package jp.co.solnevan.agent.pdt.android.fragment.interview

import androidx.lifecycle.lifecycleScope
import app.interview.onClickPositiveButton
import app.network.StandInServer
import bookmark.InterviewInputData
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 22: with no slot the reply button stays off; a valid slot is sent to the server and the screen closes. */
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
        assertFalse(reply.isEnabled)

        fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE).apply {
            date = "2026/12/24"
            timeFrom = "10:00"
            timeTo = "11:00"
        }
        fragment.bindDateInput(InterviewInputData.IndexType.INDEX_ONE)
        assertTrue(reply.isEnabled)

        activity.lifecycleScope.launch { fragment.activityViewModel.onClickPositiveButton() }
        StandInServer.idleUntil { activity.isFinishing }
    }
}
