package galsanex

import gf.b_2
import kotlinx.coroutines.delay

class UseGuideButtonCoroutine() {

    /**
     * Waits 500 ms and then passes UpdateBookmarkCoroutine(0, "0") to b_2.b().f. Cancelling during
     * the wait skips the call.
     */
    suspend fun run() {
        delay(500);

        b_2.b().f(UpdateBookmarkCoroutine(0,"0"))
    }
}
