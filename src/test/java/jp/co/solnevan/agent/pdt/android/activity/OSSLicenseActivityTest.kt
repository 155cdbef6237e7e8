/*
 * Opens the licence screen, decodes the base64 data its WebView was last given, and checks that
 * every key of CareerItemTypes.licenseFiles shows as a list item and that the licence wording is
 * on the page.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.util.Base64
import analytics.CareerItemTypes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The licence screen shows one notice per library, read from the packaged assets. */
@RunWith(RobolectricTestRunner::class)
class OSSLicenseActivityTest {
    @Test
    fun everyLibraryHasItsNotice() {
        val activity = Robolectric.buildActivity(OSSLicenseActivity::class.java).setup().get()
        // lastLoadData holds what loadData got; the page is decoded from base64 before the text
        // checks.
        val page = String(Base64.decode(shadowOf(activity.binding.webView).lastLoadData.data, Base64.DEFAULT))
        for (library in CareerItemTypes.licenseFiles.keys) {
            // The check uses the exact markup, a newline right after the opening tag.
            assertTrue(library, page.contains("<li>\n$library</li>"))
        }
        assertTrue(page.contains("Licensed under"))
    }
}
