package galsanex

import app.jobOffer.AnalyticsScreen
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay

class UseGuideButtonCoroutine() {

    /**
     * Waits 500 ms and then posts the job-offer list's guide-button event (folder "0") on the
     * EventBus. Cancelling during the wait skips the call.
     */
    suspend fun run() {
        delay(500);

        EventBus.getDefault().post(GetListUseGuideButtonEvent(AnalyticsScreen.JOBOFFER_LIST, 0, "0"))
    }
}
