/*
 * Loads the push-notice settings through SettingRepository and sends switch changes back, showing
 * the outcome on SettingView. Each request is stamped with System.currentTimeMillis(). The stamp
 * is kept in a field and compared with the requestTime carried by the result, so only the newest
 * response, for the load or for one notice type, changes the view. Switch clicks arrive as
 * ClickNoticeItemEvent through the default EventBus, which needs registerEventBus() first. A
 * failed update is undone on screen by sending the inverted flags.
 */
package app.presenter

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import app.api.ApiResult
import app.api.ResultMessages.isForbidden
import app.api.ResultMessages.resultMessage
import app.contracts.ErrorInfo
import app.contracts.MessageItem
import app.repository.SettingRepository
import app.settings.NoticeItem
import app.view.SettingView
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingNoticePresenter(val lifecycleScope: LifecycleCoroutineScope, val settingRepository: SettingRepository,
                             val activity: Activity, val view: SettingView) {

    /**
     * Holds the stamp of the newest getPushSetting request, and the launched coroutine reads it
     * back when the result returns.
     */
    var pushSettingRequestedAt: Long = 0L
    /**
     * This field and the four below keep, one per NoticeType, the stamp of the newest update sent
     * for that notice.
     */
    var mailPushUpdatedAt: Long = 0L
    var itrvwCmtOfrUpdatedAt: Long = 0L
    var corpScoutUpdatedAt: Long = 0L
    var interviewUpdatedAt: Long = 0L
    var progressStatusUpdatedAt: Long = 0L
    /**
     * Becomes true after the first successful load. From then on, reloads and load errors no
     * longer show or hide the loading indicator.
     */
    var pushSettingLoaded = false

    fun getPushSetting() {
        if (!pushSettingLoaded) {
            view.showLoading()
        }
        // Set before launching, so a second call made while the first is pending overwrites the
        // stamp and makes the first result stale.
        pushSettingRequestedAt = System.currentTimeMillis()

        lifecycleScope.launch {
            val result = settingRepository.pushSettingCoroutine(pushSettingRequestedAt)

            // 最新の要求に対する応答以外は無視する
            if (result.requestTime != pushSettingRequestedAt) return@launch

            when (result) {
                is ApiResult.Success -> {
                    pushSettingLoaded = true
                    val setting = result.body
                    // A null body yields a config whose five flags are all null.
                    val data = SettingNoticeConfigData(setting?.mailPushNotificationFlag, setting?.itrvwCmtOfrPushNoticeFlag,
                        setting?.corpScoutPushNoticeFlag, setting?.interviewPushNoticeFlag, setting?.progressStatusPushNoticeFlag)
                    view.updateNoticeConfig(data)
                    view.hideLoading()
                }
                is ApiResult.Failure.HttpError -> if (isForbidden(result)) {
                    val error = ErrorInfo().apply {
                        // Copies each server message's code and text into a MessageItem. If
                        // messages or its list is null, messageList stays null.
                        messageList = result.messages?.getMessageList()?.map {
                            MessageItem().apply {
                                messageCode = it.getMessageCode()
                                message = it.getMessage()
                            }
                        }
                    }
                    view.showErrorDialog(error)
                } else {
                    showPushSettingError(result)
                }
                else -> showPushSettingError(result)
            }
        }
    }

    companion object {
        /**
         * Flips each non-null flag: "1" becomes "0", and any other value becomes "1". Null flags
         * are left unassigned, so {mail "1", rest null} gives {mail "0", rest unassigned}.
         */
        fun invertPushFlags(data: SettingNoticeConfigData) =
            SettingNoticeConfigData().apply {
                data.mailPushNotificationFlag?.let { v -> mailPushNotificationFlag = if (v == "1") "0" else "1" }
                data.itrvwCmtOfrPushNoticeFlag?.let { v -> itrvwCmtOfrPushNoticeFlag = if (v == "1") "0" else "1" }
                data.corpScoutPushNoticeFlag?.let { v -> corpScoutPushNoticeFlag = if (v == "1") "0" else "1" }
                data.interviewPushNoticeFlag?.let { v -> interviewPushNoticeFlag = if (v == "1") "0" else "1" }
                data.progressStatusPushNoticeFlag?.let { v -> progressStatusPushNoticeFlag = if (v == "1") "0" else "1" }
            }
    }

    fun registerEventBus() {
        // The isRegistered check lets the method be called repeatedly without registering the same
        // presenter twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun showPushSettingError(result: ApiResult<*>) {
        if (!pushSettingLoaded) {
            view.hideLoading()
        }
        // The default internal-error string is passed to resultMessage as the fallback text.
        view.showErrorMessage(resultMessage(activity, result, activity.getString(R.string.message_api_default_error_internal)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventMainThread(event: ClickNoticeItemEvent) {
        // Only the clicked notice's flag is assigned, so both the update request and any later
        // inversion concern that single flag.
        val data = SettingNoticeConfigData()
        val value = if (event.checkedOn) "1" else "0"
        // One timestamp serves as the request time sent to the repository and as the latest-click
        // marker for this notice.
        val updatedAt = System.currentTimeMillis()
        when (event.id) {
            NoticeItem.NoticeType.MAIL_PUSH -> {
                data.mailPushNotificationFlag = value
                mailPushUpdatedAt = updatedAt
            }
            NoticeItem.NoticeType.ITRVW_CMT_OFR -> {
                data.itrvwCmtOfrPushNoticeFlag = value
                itrvwCmtOfrUpdatedAt = updatedAt
            }
            NoticeItem.NoticeType.CORP_SCOUT -> {
                data.corpScoutPushNoticeFlag = value
                corpScoutUpdatedAt = updatedAt
            }
            NoticeItem.NoticeType.INTERVIEW -> {
                data.interviewPushNoticeFlag = value
                interviewUpdatedAt = updatedAt
            }
            NoticeItem.NoticeType.PROGRESS_STATUS -> {
                data.progressStatusPushNoticeFlag = value
                progressStatusUpdatedAt = updatedAt
            }
        }
        // Captured so the coroutine reads the stamp field that belongs to the notice it updated.
        val noticeId = event.id

        lifecycleScope.launch {
            val result = settingRepository.updateNoticeConfig(updatedAt, data)
            // A later click on the same notice supersedes this response.
            val latest = when (noticeId) {
                NoticeItem.NoticeType.MAIL_PUSH -> mailPushUpdatedAt
                NoticeItem.NoticeType.ITRVW_CMT_OFR -> itrvwCmtOfrUpdatedAt
                NoticeItem.NoticeType.CORP_SCOUT -> corpScoutUpdatedAt
                NoticeItem.NoticeType.INTERVIEW -> interviewUpdatedAt
                NoticeItem.NoticeType.PROGRESS_STATUS -> progressStatusUpdatedAt
            }
            // A success changes nothing on screen, and a failure whose stamp is no longer the
            // latest is dropped because a newer click owns that switch.
            if (result.requestTime != latest || result is ApiResult.Success) return@launch
            // The change failed: the switch goes back and the reason is shown.
            view.updateNoticeConfig(invertPushFlags(data))
            if (isForbidden(result)) {
                view.showErrorDialog(ErrorInfo().apply {
                    // Builds the same message list as the forbidden branch in getPushSetting.
                    messageList = (result as ApiResult.Failure.HttpError).messages?.getMessageList()?.map {
                        MessageItem().apply {
                            messageCode = it.getMessageCode()
                            message = it.getMessage()
                        }
                    }
                })
            } else {
                view.showErrorMessage(resultMessage(activity, result, activity.getString(R.string.message_api_default_error_internal)))
            }
        }
    }

    /**
     * checkedOn true is sent as "1" and false as "0" for the notice named by id.
     */
    data class ClickNoticeItemEvent(val id: NoticeItem.NoticeType, val checkedOn: Boolean)

}
