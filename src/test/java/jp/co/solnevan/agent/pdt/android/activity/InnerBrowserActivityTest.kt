/*
 * Checks what InnerBrowserActivity does with its URL extra once only create() has run. Each case
 * reads the intent the activity started and whether it is finishing: an allowed URL yields an
 * ACTION_VIEW intent carrying the same URI, another host yields no intent, and both cases finish.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A URL on an allowed host opens in the browser; any other host opens nothing and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class InnerBrowserActivityTest {
    /**
     * Only create() runs, so any launch or finish the test sees happens during onCreate with the
     * given extra.
     */
    private fun open(url: String) = Robolectric.buildActivity(
        InnerBrowserActivity::class.java,
        Intent().putExtra("ARG_KEY_URL", url)
    ).create().get()

    @Test
    fun allowedHostOpensOthersAreRefused() {
        val allowed = open("https://www.agent.example/help/faq")
        val view = shadowOf(allowed).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://www.agent.example/help/faq"), view.data)
        assertTrue(allowed.isFinishing)

        val refused = open("https://www.other.example/help/faq")
        assertNull(shadowOf(refused).nextStartedActivity)
        assertTrue(refused.isFinishing)
    }
}
