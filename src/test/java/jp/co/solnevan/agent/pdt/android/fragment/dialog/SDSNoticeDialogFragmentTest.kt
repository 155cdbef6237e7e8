/*
 * Shows SDSNoticeDialogFragment twice on the same activity through NoticeBuilder, each time with a
 * different negativeNoticeNumber, and accepts each with the positive button. It then reads the
 * string set in the notifiednomalalertnum preferences and expects both numbers. This shows that
 * each acceptance adds its number to the set rather than replacing it.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SDSNoticeDialogFragmentTest {

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun clickPositive(fragment: androidx.fragment.app.DialogFragment) {
        // Idles first so the shown dialog exists, and again after the click so its handling is
        // done before the next round or the read.
        shadowOf(Looper.getMainLooper()).idle()
        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachAcceptedSdsNoticeIsRememberedByNumber() {
        val activity = activity()
        // A new builder per round; the preferences are the only state the rounds share.
        for (number in listOf("7", "9")) {
            val builder = SDSNoticeDialogFragment.NoticeBuilder(activity, activity.supportFragmentManager, SDSNoticeDialogFragment::class.java)
            builder.title = "メンテナンスのお知らせ"
            builder.message = "本日2時から停止します"
            builder.positiveButton = "ok"
            builder.negativeNoticeNumber = number
            builder.requestCode = 1050
            clickPositive(builder.show())
        }
        // The null default makes a missing set fail the equality check.
        val stored = activity.getSharedPreferences("notifiednomalalertnum", Context.MODE_PRIVATE).getStringSet("notifiednomalalert", null)
        assertEquals(setOf("7", "9"), stored)
    }
}
