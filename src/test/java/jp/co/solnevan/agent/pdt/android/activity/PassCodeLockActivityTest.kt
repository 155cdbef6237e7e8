/*
 * Drives the passcode screens with real key clicks through type. The setting screen starts
 * confirmation, a matching confirmation finishes with RESULT_OK, and the lock screen checks the
 * stored code. The lock manager from the app component holds the required flag and the saved code.
 * The second test writes the code straight into the manager's preferences instead of going through
 * the setting screens.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.PassCodeLockManager
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A passcode set and confirmed on the setting screens unlocks the lock screen; a wrong one does not. */
@RunWith(RobolectricTestRunner::class)
class PassCodeLockActivityTest {

    /**
     * Looked up from the application component on every access rather than cached.
     */
    private val manager: PassCodeLockManager
        get() = (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent
            .passCodeLockManagerProvider.get()

    private fun type(activity: Activity, code: String) {
        val keys = intArrayOf(
            R.id.button_pass_input_0, R.id.button_pass_input_1, R.id.button_pass_input_2, R.id.button_pass_input_3,
            R.id.button_pass_input_4, R.id.button_pass_input_5, R.id.button_pass_input_6, R.id.button_pass_input_7,
            R.id.button_pass_input_8, R.id.button_pass_input_9
        )
        // The keys ignore a second tap until the main thread has run (ButterKnife's debouncing listener).
        for (c in code) {
            // Maps each character to a key by its offset from '0': '5' - '0' = 5 picks
            // button_pass_input_5, and a non-digit would index outside the array.
            activity.findViewById<View>(keys[c - '0']).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun passCodeSetAndConfirmedUnlocks() {
        val setting = Robolectric.buildActivity(PassCodeSettingActivity::class.java).setup().get()
        type(setting, "2580")
        // After the fourth digit, the setting screen has started confirmation.
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(PassCodeSettingConfirmActivity::class.java.name, next.component!!.className)

        val confirm = Robolectric.buildActivity(PassCodeSettingConfirmActivity::class.java, next).setup().get()
        type(confirm, "2580")
        assertTrue("a matching confirmation closes the screen", confirm.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)

        // Marks a passcode as required before the lock screen opens.
        manager.setPassCodeRequired(true)
        val lock = Robolectric.buildActivity(PassCodeLockActivity::class.java).setup().get()
        type(lock, "2580")
        assertTrue("the saved passcode unlocks", lock.isFinishing)
        assertFalse(manager.passCodeRequired)
    }

    @Test
    fun wrongPassCodeKeepsTheLock() {
        // commit() writes synchronously, so the lock screen built next reads "2580".
        manager.sessionStore.preferences.edit().putString("pass_code", "2580").commit()
        manager.setPassCodeRequired(true)
        val lock = Robolectric.buildActivity(PassCodeLockActivity::class.java).setup().get()
        type(lock, "1111")
        assertFalse(lock.isFinishing)
        assertTrue(manager.passCodeRequired)
        val caution = lock.findViewById<TextView>(R.id.text_caution)
        assertEquals(View.VISIBLE, caution.visibility)
        // A wrong code leaves the required flag set and shows the mismatch caution.
        assertEquals(lock.getString(R.string.passcode_lock_caution_mismatch), caution.text.toString())
    }
}
