package galsanex

import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay

class UseGuideButtonCoroutine() {

    /**
     * Waits 500 ms and then posts UpdateBookmarkCoroutine(0, "0") on the EventBus. Cancelling during
     * the wait skips the call.
     */
    suspend fun run() {
        delay(500);

        EventBus.getDefault().post(UpdateBookmarkCoroutine(0,"0"))
    }
}
