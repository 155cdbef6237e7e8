/*
 * Toggles the first settings row and checks the flag both on the server and on a freshly opened
 * screen. The flag is read straight through SettingRestService with the signed-in token. This lets
 * the test compare what the screen shows with what the server holds, before and after the click.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.view.View
import android.widget.CompoundButton
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter
import jp.co.solnevan.agent.pdt.android.data.network.service.SettingRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A push-notification toggle is saved on the server and shown again when the settings screen reopens. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private fun mailSwitch(activity: SettingActivity): CompoundButton {
        val list = activity.mBinding.listView
        // getView with no recycled view builds a fresh row, and the switch in that row's holder is
        // the one read.
        val row = list.adapter.getView(0, null, list)
        return (row.tag as SettingListAdapter.ItemViewHolder).mSwitchCheckBox!!
    }

    private fun open(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The list is usable only once the scroll view turns visible after loading.
        StandInServer.idleUntil { activity.mBinding.scrollView.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun noticeToggleIsSavedAndShownAgain() {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val token = StandInServer.signIn()
        val settings = retrofit.create(SettingRestService::class.java)
        fun saved() = settings.callGetNoticeConfig("1", token).execute().body()!!.mailPushNotificationFlag

        val first = open()
        val before = mailSwitch(first).isChecked
        // The server flag is "1" for on and "0" for off.
        assertEquals(if (before) "1" else "0", saved())
        val list = first.mBinding.listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The save may finish later, so the server is polled until the flag flips.
        StandInServer.idleUntil { saved() == (if (before) "0" else "1") }

        assertEquals(!before, mailSwitch(open()).isChecked)
    }
}
