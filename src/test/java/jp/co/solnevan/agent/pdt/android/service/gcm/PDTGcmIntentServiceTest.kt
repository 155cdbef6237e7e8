/*
 * Robolectric tests that create and start PDTGcmIntentService with a Firebase receive intent, then
 * read the result from shadows: the posted notifications, the next activity the application
 * started, and that activity's fragments and views. The StandInServer class rule serves all three
 * tests, and only the silent-push test signs in and waits on it. After the dialog activity is set
 * up, and after a click, the tests idle the main looper so posted work has run before anything is
 * read.
 */
package jp.co.solnevan.agent.pdt.android.service.gcm

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.network.StandInServer
import com.google.firebase.messaging.FirebaseMessagingService
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PushDialogActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.KartePushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PushDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push is shown as a notification and, with no screen open, as a dialog; a silent push runs the
 * new-job check of the saved search conditions.
 */
@RunWith(RobolectricTestRunner::class)
class PDTGcmIntentServiceTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private val app get() = RuntimeEnvironment.getApplication() as PDTApplication

    /** Hands the intent to the app's messaging service as Firebase does. */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(PDTGcmIntentService::class.java, intent).create().startCommand(0, 1)
    }

    private fun push(payload: String) = deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("message", payload))

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * If the text is missing, toString() of null gives "null", so the comparison fails rather than
     * throwing.
     */
    private fun text(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun pushWithNoScreenOpenIsNotifiedAndAskedInADialog() {
        push("""{"title":"面談のご案内","message":"アドバイザーからメールが届きました","url":"r-agent.pdt://mail_list"}""")

        assertEquals("アドバイザーからメールが届きました", text(notifications().single()))
        val dialogIntent = shadowOf(app).nextStartedActivity
        assertEquals(PushDialogActivity::class.java.name, dialogIntent.component!!.className)
        val activity = Robolectric.buildActivity(PushDialogActivity::class.java, dialogIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PushDialogFragment>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The positive button must open the push's url as the started intent's data and finish the
        // dialog activity.
        assertEquals(Uri.parse("r-agent.pdt://mail_list"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun kartePushWithNoScreenOpenShowsItsTitleAndMessageInTheirPlaces() {
        // The krt_attributes payload carries its text under "body", not "message", and must lead
        // to KartePushDialogFragment.
        deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("krt_attributes",
            """{"title":"面談のご案内","body":"アドバイザーからメールが届きました","url":"r-agent.pdt://mail_list"}"""))

        val dialogIntent = shadowOf(app).nextStartedActivity
        assertEquals(PushDialogActivity::class.java.name, dialogIntent.component!!.className)
        val activity = Robolectric.buildActivity(PushDialogActivity::class.java, dialogIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // requireDialog() throws if the fragment has no dialog yet, so the looper is idled before
        // this call.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<KartePushDialogFragment>().single().requireDialog()
        assertEquals("面談のご案内", dialog.findViewById<android.widget.TextView>(R.id.push_dialog_title).text.toString())
        assertEquals("アドバイザーからメールが届きました", dialog.findViewById<android.widget.TextView>(R.id.push_dialog_message).text.toString())
    }

    @Test
    fun silentPushNotifiesTheNewJobsOfTheSavedConditions() {
        StandInServer.signIn()

        push("""{"message":"保存した条件に新着求人が%new%件あります","url":"r-agent.pdt://get_saved_condition_new_job?searchConditionWithNewJobOfferTestId=A1"}""")

        // The notification is not posted at once, so the test waits until one exists.
        StandInServer.idleUntil { notifications().isNotEmpty() }
        // [1-9][0-9]* takes 1 or 12 but not 0 or 07, so %new% must become a positive count.
        assertTrue(text(notifications().single()).matches(Regex("保存した条件に新着求人が[1-9][0-9]*件あります")))
    }
}
