/*
 * Takes a passcode through its full life cycle while one settings controller stays alive. The
 * settings screen's passcode row starts the setting screen, and a wrong confirmation is refused
 * before the right one is saved. Then the app is sent to the background and brought back, with its
 * stored background time moved back so that the lock screen appears. Each next screen is built
 * from the intent the previous one started, fetched with next from LoginActivityTest.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import app.settings.PassCodeItem
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivityTest.Companion.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Set a passcode from settings, confirm it, and unlock with it when the app returns after the lock time. */
@RunWith(RobolectricTestRunner::class)
class PassCodeTest {

    private fun enter(activity: Activity, code: String) {
        val digits = intArrayOf(R.id.button_pass_input_0, R.id.button_pass_input_1, R.id.button_pass_input_2,
            R.id.button_pass_input_3, R.id.button_pass_input_4, R.id.button_pass_input_5, R.id.button_pass_input_6,
            R.id.button_pass_input_7, R.id.button_pass_input_8, R.id.button_pass_input_9)
        // ButterKnife takes one click a frame: idle between them.
        for (c in code) {
            // Indexes the keys by digit offset: '1' - '0' = 1 picks button_pass_input_1.
            activity.findViewById<View>(digits[c - '0']).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun setConfirmAndUnlockAfterLockTime() {
        val manager = (RuntimeEnvironment.getApplication() as PDTApplication).applicationComponent
            .passCodeLockManagerProvider.get()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val list = settings.get().mBinding.listView as ListView
        // Finds the first adapter position holding a PassCodeItem; first() throws if the list has
        // none.
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) is PassCodeItem }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())

        val setting = Robolectric.buildActivity(PassCodeSettingActivity::class.java, next(settings.get(), PassCodeSettingActivity::class.java)).setup()
        enter(setting.get(), "1234")
        val confirm = Robolectric.buildActivity(PassCodeSettingConfirmActivity::class.java,
            next(setting.get(), PassCodeSettingConfirmActivity::class.java)).setup()
        enter(confirm.get(), "4321")
        assertFalse("a mismatch is refused", confirm.get().isFinishing)
        // Nothing is stored after a mismatch, and getString returns the "" default when the key is
        // absent.
        assertEquals("", manager.sessionStore.preferences.getString(PassCodeItem.PREF_KEY, ""))
        // Moves the looper two seconds before the next try, so anything the refusal posted has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        enter(confirm.get(), "1234")
        assertTrue(confirm.get().isFinishing)
        // Confirmation and setting are torn down, so only the settings screen remains for the
        // return to the foreground.
        listOf<ActivityController<*>>(confirm, setting).forEach { it.pause().stop().destroy() }

        // The app goes to the background longer than PASS_CODE_INPUT_INTERVAL and comes back.
        settings.pause().stop()
        // Robolectric's clock leaves System.currentTimeMillis alone: date the background time back instead.
        val away = manager.sessionStore.preferences.getLong("on_background_time", 0L)
        // Subtracts 61,000 ms from the stored time: a pause recorded at time T now reads as T -
        // 61,000, so on resume the app seems to have been away 61 s longer.
        manager.sessionStore.preferences.edit().putLong("on_background_time", away - 61_000L).commit()
        // Resuming the settings screen is expected to start the lock screen, which is fetched
        // next.
        settings.restart().resume()
        val lock = Robolectric.buildActivity(PassCodeLockActivity::class.java, next(settings.get(), PassCodeLockActivity::class.java)).setup()
        enter(lock.get(), "9999")
        assertFalse("a wrong code keeps the lock", lock.get().isFinishing)
        // A wrong code shows the caution and keeps the screen open.
        assertEquals(View.VISIBLE, lock.get().findViewById<View>(R.id.text_caution).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        enter(lock.get(), "1234")
        assertTrue("the right code opens the app", lock.get().isFinishing)
    }
}
