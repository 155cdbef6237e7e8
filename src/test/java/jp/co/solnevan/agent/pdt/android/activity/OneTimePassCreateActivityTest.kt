/*
 * Goes from the login screen's forgotten-password link to the temporary-password form, which is
 * opened for a result. It fills in mail, name and birth date and submits twice: first with a name
 * the server matches to no member, then with one it matches. The form's RESULT_OK is handed back
 * to the login screen with receiveResult, and the login screen then starts the one-time-pass login
 * with the same mail. The mail and the screen helpers come from OneTimePassTest and
 * LoginActivityTest.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DatePickerYMDDialogFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the login screen's link, issue a temporary password with mail, name and birth date. */
@RunWith(RobolectricTestRunner::class)
class OneTimePassCreateActivityTest {
    /**
     * The class-rule server starts once for the class and stops after its last test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun issuedPasswordLeadsToOneTimePassLogin() {
        val login = LoginActivityTest.openLogin()
        login.binding.forgetPasswordLink.performClick()
        // The form is opened for a result, so the for-result queue is watched, not the plain one.
        StandInServer.idleUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(login).nextStartedActivityForResult
        assertEquals(OneTimePassCreateActivity::class.java.name, forResult.intent.component!!.className)
        val create = Robolectric.buildActivity(OneTimePassCreateActivity::class.java, forResult.intent).setup().get()

        create.binding.inputOne.setText(OneTimePassTest.MAIL)
        create.binding.inputTwo.setText("鈴木 一郎")
        // Tapping the description text is what opens the birth-date picker here.
        create.binding.descriptionText.performClick()
        StandInServer.idleUntil { create.supportFragmentManager.fragments.any { it is DatePickerYMDDialogFragment } }
        val picker = create.supportFragmentManager.fragments.first { it is DatePickerYMDDialogFragment } as DatePickerYMDDialogFragment
        // DatePicker counts months from 0, so 7 sets August.
        picker.dialog!!.findViewById<android.widget.DatePicker>(R.id.date_picker_ymd).updateDate(1995, 7, 20)
        (picker.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the birth-date tap holds the form for a second before the submit takes a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // a name that matches no member: the server's answer shows, and the form stays
        create.binding.submitButton.performClick()
        // The server's message is compared exactly, so only that dialog counts.
        val mismatch = "入力された情報に一致する会員が見つかりません。"
        // answer() looks among SimpleDialogFragments for the one showing this message and returns
        // null until it shows.
        fun answer() = create.supportFragmentManager.fragments.filterIsInstance<SimpleDialogFragment>().map { it.requireDialog() as android.app.AlertDialog }
            .firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == mismatch }
        StandInServer.idleUntil { answer() != null }
        // Closing the dialog leaves the form open, so the name can be changed.
        answer()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        create.binding.inputTwo.setText("鈴木 花子")
        // As after the date pick, one second on the clock lets the form take the next submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        create.binding.submitButton.performClick()
        // When the member matches, the form finishes with its result set.
        StandInServer.idleUntil { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        // The form's result goes back to the login screen for the intent that opened it.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(create).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val otp = LoginActivityTest.next(login, OneTimePassLoginActivity::class.java)
        // The one-time-pass login must receive the same mail that was typed into the form.
        assertEquals(OneTimePassTest.MAIL, otp.getStringExtra(OneTimePassLoginActivity.ARG_KEY_MAIL))
    }
}
