/*
 * A settings row holding one push notification switch. Its state lives in flag, not in the view.
 * onConfigChanged copies the server value that matches type into flag, and bind draws the switch
 * from it. onClick flips the switch, updates flag and posts ClickNoticeItemEvent on EventBus, so
 * the server call happens elsewhere.
 */
package app.settings

import android.content.Context
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.presenter.SettingNoticePresenter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter
import org.greenrobot.eventbus.EventBus

/**
 * プッシュ通知の ON/OFF 行。値はサーバーの設定 ("1" で ON) を onConfigChanged で受け取り、
 * 切り替えは SettingNoticePresenter に ClickNoticeItemEvent で伝える。
 */
class NoticeItem(
    private val context: Context,
    private val store: PassCodeLockManager,
    private val eventLogger: AnalyticsTracker,
    private val title: String,
    private val type: NoticeType,
    noticeKey: NoticeKey
) : SettingItem(
    R.layout.list_item_setting_checkbox,
    noticeKey
) {
    enum class NoticeType { MAIL_PUSH, ITRVW_CMT_OFR, CORP_SCOUT, INTERVIEW, PROGRESS_STATUS }

    /** サーバーから受け取った値。未取得の間は null */
    private var flag: String? = null

    /**
     * If the holder has no switch, the tap changes nothing and posts no event.
     */
    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        holder.mSwitchCheckBox?.let {
            // The new state is the inverse of what the switch shows. A switch shown off becomes
            // checked, so flag becomes "1" and the event carries true.
            val checked = !it.isChecked
            it.isChecked = checked
            flag = if (checked) "1" else "0"
            EventBus.getDefault().post(SettingNoticePresenter.ClickNoticeItemEvent(type, checked))
        }
    }

    override fun bind(holder: SettingListAdapter.ItemViewHolder) {
        holder.mTextPrimary?.text = title
        // Any value but "1", including null before the server answers, shows the switch off.
        holder.mSwitchCheckBox?.isChecked = flag == "1"
    }

    override fun onConfigChanged(data: SettingNoticeConfigData) {
        // The when is used as a value, so it covers every NoticeType. A new type will not compile
        // without its flag here.
        val value = when (type) {
            NoticeType.MAIL_PUSH -> data.mailPushNotificationFlag
            NoticeType.ITRVW_CMT_OFR -> data.itrvwCmtOfrPushNoticeFlag
            NoticeType.CORP_SCOUT -> data.corpScoutPushNoticeFlag
            NoticeType.INTERVIEW -> data.interviewPushNoticeFlag
            NoticeType.PROGRESS_STATUS -> data.progressStatusPushNoticeFlag
        }
        // 対象外の通知 (null) は今の値のまま
        if (value != null) flag = value
    }

    override fun isToggleable(): Boolean = true
}
