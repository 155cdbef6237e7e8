package helper

import analytics.ResponseStatus
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.contracts.BaseResponse
import app.contracts.MessageItem
import jp.co.solnevan.agent.pdt.android.R
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import util.isSuccess
import util.isSystemError

/**
 * 画面が API 応答 (BaseResponse) のメッセージを扱うための関数。
 */
object ActivityHelper {

    /** 応答がメッセージ (message か messageList) を持つ */
    @JvmStatic
    fun hasMessages(response: BaseResponse): Boolean =
        !response.message.isNullOrEmpty() || !response.messageList.isNullOrEmpty()

    /** セッション切れ (HTTP 403) */
    @JvmStatic
    fun isSessionError(response: BaseResponse): Boolean = isSystemError(response)

    /** 通信できなかった */
    @JvmStatic
    fun isNetworkError(response: BaseResponse): Boolean = response.authHeader == ResponseStatus.NETWORK_ERROR

    /** 空でない最初のメッセージ */
    @JvmStatic
    fun firstMessage(messageList: List<MessageItem>?): MessageItem? =
        messageList?.firstOrNull()?.takeUnless { it.message.isNullOrEmpty() }

    /**
     * 画面に出すエラーメッセージ。応答した場合は message を優先し, 次に最初の messageList。
     * 403 は既定の期限切れ文言, 届かなかった場合は defaultMessage。
     */
    @JvmStatic
    fun buildErrorMessage(context: Context, response: BaseResponse, defaultMessage: String): String? = when {
        isSystemError(response) ->
            firstMessage(response.messageList)?.message ?: context.getString(R.string.message_api_error_403_default)
        isSuccess(response) ->
            response.message.orEmpty().ifEmpty { firstMessage(response.messageList)?.message ?: defaultMessage }
        else -> firstMessage(response.messageList)?.message ?: defaultMessage
    }

    /** API が返したエラーをダイアログで示す */
    @JvmStatic
    fun showLoginResult(activity: Activity, fragmentManager: FragmentManager, response: BaseResponse) {
        val builder = SimpleDialogFragment.SimpleDialogBuilder(activity, fragmentManager, SimpleDialogFragment::class.java)
        builder.message = buildErrorMessage(activity, response, activity.getString(R.string.message_api_login_error_internal))
        builder.positiveButtonText = activity.getString(android.R.string.ok)
        builder.cancelable(false)
        builder.show()
    }
}
