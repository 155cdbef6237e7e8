package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: an r-agent.pdt link opens the app through the splash; request_store_review runs the review flow and closes. */
@RunWith(RobolectricTestRunner::class)
class BrowseIntentActivityTest {
    private fun open(link: String) = Robolectric.buildActivity(
        BrowseIntentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).setup().get()

    @Test
    fun linkGoesToSplashAndReviewRequestCloses() {
        val link = open("r-agent.pdt://mail_detail?mailId=1")
        val next = shadowOf(link).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(Uri.parse("r-agent.pdt://mail_detail?mailId=1"), next.data)
        assertTrue(link.isFinishing)

        val review = open("r-agent.pdt://request_store_review")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(review.isFinishing)
    }
}
