/*
 * Robolectric test that builds SettingListAdapter over five test rows, one per settings layout,
 * and walks every position. At each one, getView with no convertView must inflate a row whose tag
 * is the holder that row's bind received, and handing that view back must return it. Row only
 * records its holder and does nothing on clicks or config changes.
 */
package jp.co.solnevan.agent.pdt.android.view.settings

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.settings.NoticeKey
import app.settings.SettingItem
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingListAdapterTest {

    private class Row(layout: Int) : SettingItem(layout, NoticeKey.OSS) {
        var bound: SettingListAdapter.ItemViewHolder? = null
        override fun onClick(holder: SettingListAdapter.ItemViewHolder) {}
        override fun bind(holder: SettingListAdapter.ItemViewHolder) { bound = holder }
        override fun onConfigChanged(data: SettingNoticeConfigData) {}
        override fun isToggleable(): Boolean = false
    }

    /** Every settings row layout binds through the holder's ButterKnife binding, and a recycled row keeps its holder. */
    @Test
    fun everyRowLayoutBindsItsHolder() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before any getView, since inflation reads theme attributes from the
        // context at that moment.
        context.setTheme(R.style.SettingTheme)
        val rows = listOf(
            R.layout.list_item_setting_checkbox, R.layout.list_item_setting_passcord_checkbox,
            R.layout.list_item_setting_app_version, R.layout.list_item_setting_link,
            R.layout.list_item_setting_internal_link
        ).map { Row(it) }
        val adapter = SettingListAdapter(LayoutInflater.from(context), rows)
        val parent = FrameLayout(context)
        for ((i, row) in rows.withIndex()) {
            val view = adapter.getView(i, null, parent)
            val holder = view.tag as SettingListAdapter.ItemViewHolder
            assertSame(holder, row.bound)
            // The same four holder fields must be found in all five layouts.
            assertNotNull(holder.mTextPrimary)
            assertNotNull(holder.mSwitchCheckBox)
            assertNotNull(holder.mTextVersion)
            assertNotNull(holder.mLayoutPrimaryOnly)
            // Passing the view back as convertView must return that same view, not a fresh
            // inflation.
            assertSame(view, adapter.getView(i, view, parent))
        }
        // count must equal the number of rows passed in, here 5.
        assertEquals(rows.size, adapter.count)
    }
}
