/*
 * Tracks visibility and reminder state so that the interview-remind resume event is posted on the
 * default EventBus only once, until a caller clears remindSent.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.text2.ResumeEvent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import org.greenrobot.eventbus.EventBus

class InterviewRemindViewModel(application: Application) : AndroidViewModel(application) {
    var isVisible = false
    var remindSent = false
    var interviewRemindPending = false

    init {
        (application as PDTApplication).applicationComponent.caInterviewGetInfoModelProvider.get()
    }

    /**
     * Posts only when the view is visible, a reminder is pending and none was sent yet; otherwise
     * it does nothing.
     */
    fun remindInterviewIfNeeded() {
        if (isVisible) {
            if (remindSent || !interviewRemindPending) {
                return
            }
            EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.INTERVIEW_REMIND, ResumeEvent.EventType.RESUME))
            remindSent = true
        }
    }
}
