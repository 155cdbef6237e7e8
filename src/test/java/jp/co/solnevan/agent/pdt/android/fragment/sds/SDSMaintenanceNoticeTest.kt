/*
 * Publishes two SDS entries through the server's stub/sds endpoint: a maintenance notice and a
 * version entry. It then launches OSSLicenseActivity and waits until dialogs with request codes
 * 1010 and 1040 are both present. OK on 1010 must leave the process alive. OK on 1040 must kill it
 * and store a positive sds_termination_time in the sds shared preferences.
 */
package jp.co.solnevan.agent.pdt.android.fragment.sds

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import app.network.StandInServer
import app.sds.VersionChecker
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import jp.co.solnevan.agent.pdt.android.activity.OSSLicenseActivity
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** A published maintenance notice shows as a dialog that only closes; the service-stop version notice ends the app. */
@RunWith(RobolectricTestRunner::class)
class SDSMaintenanceNoticeTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /**
     * Builds a GET of the form stub/sds?key=value&key=value and URL-encodes each value as UTF-8 so
     * the Japanese text arrives intact; the body is read only to send the request and is never
     * checked.
     */
    private fun publish(vararg pairs: Pair<String, String>) =
        URL(server.baseUrl + "stub/sds?" + pairs.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }).readText()

    private fun ok(dialog: SimpleDialogFragment) {
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun maintenanceNoticeShownAndStopEndsTheApp() {
        publish("number" to "201", "important" to "1", "title" to "メンテナンスのお知らせ", "content" to "ただいまメンテナンス中です。")
        publish("app_version" to "99.0", "versionup_cd" to "9", "versionup_message" to "サービスを停止しています。")
        VersionChecker.lastFailureTime = 0L
        val activity = Robolectric.buildActivity(OSSLicenseActivity::class.java).setup().get()
        // A lambda rather than a value, so each call reads the fragment manager afresh; keying by
        // requestCode lets the test pick each dialog by its code once both exist.
        val dialogs = { activity.supportFragmentManager.fragments.filterIsInstance<SimpleDialogFragment>().associateBy { it.requestCode } }
        StandInServer.idleUntil { dialogs().keys == setOf(1010, 1040) }

        ok(dialogs().getValue(1010))
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        ok(dialogs().getValue(1040))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(activity.getSharedPreferences("sds", 0).getLong("sds_termination_time", 0L) > 0L)
    }
}
