/*
 * Runs the SDS check twice through OSSLicenseActivity. The first launch waits for the version
 * notice with request code 1020 and presses its negative button. The second launch waits until its
 * SDSCheckFragment's checker has recorded 1.0.0 as notified, then expects no notice dialog. The
 * main looper is idled after the click so the answer is handled before the second activity is
 * built.
 */
package jp.co.solnevan.agent.pdt.android.fragment.sds

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.network.StandInServer
import app.sds.VersionChecker
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import jp.co.solnevan.agent.pdt.android.activity.OSSLicenseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen's SDS check shows the server's version notice; once declined, that version is not shown again. */
@RunWith(RobolectricTestRunner::class)
class SDSCheckFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private fun notices(activity: OSSLicenseActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SimpleDialogFragment>()

    @Test
    fun versionNoticeShownUntilDeclined() {
        // Zeroed before each launch so both launches start VersionChecker from the same value,
        // whatever an earlier test left behind.
        VersionChecker.lastFailureTime = 0L
        val first = Robolectric.buildActivity(OSSLicenseActivity::class.java).setup().get()
        StandInServer.idleUntil { notices(first).isNotEmpty() }
        val notice = notices(first).single()
        assertEquals(1020, notice.requestCode)
        (notice.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        VersionChecker.lastFailureTime = 0L
        val second = Robolectric.buildActivity(OSSLicenseActivity::class.java).setup().get()
        val check = (second.supportFragmentManager.findFragmentByTag("SDSCheckFragment") as SDSCheckFragment).checker
        // the notice's version is noted once the answer has been handled
        StandInServer.idleUntil { check.lastNotifiedId == "1.0.0" }
        assertTrue(notices(second).isEmpty())
    }
}
