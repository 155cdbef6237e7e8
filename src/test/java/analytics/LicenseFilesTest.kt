/*
 * Opens every asset listed in CareerItemTypes.licenseFiles from the test application's packaged
 * assets and checks that each text contains the phrase "Licensed under". A failure is reported
 * with the library's name.
 */
package analytics

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseFilesTest {

    /** The licence screen skips an entry whose asset is missing, so each listed file must be packaged and name its licence. */
    @Test
    fun everyListedLicenceIsPackaged() {
        val assets = RuntimeEnvironment.getApplication().assets
        for ((library, file) in CareerItemTypes.licenseFiles) {
            // A missing asset makes open throw, so the test fails on that entry instead of passing
            // over it.
            val text = assets.open(file).bufferedReader().readText()
            assertTrue(library, text.contains("Licensed under"))
        }
    }
}
