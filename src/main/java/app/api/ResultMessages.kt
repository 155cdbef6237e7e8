/*
 * Maps an ApiResult to the text shown to the user, falling back to the caller's default message. A
 * success uses a non-empty body message, HTTP errors choose by status code, and every other
 * failure gets the default.
 */
package app.api

import android.content.Context
import app.mail.MessageDto
import app.mail.LegacyMessageDto
import jp.co.solnevan.agent.pdt.android.R

/**
 * [ApiResult] からユーザー向けメッセージを組み立てるユーティリティ。
 */
object ResultMessages {

    private val SERVER_ERROR_RANGE = 500..599

    /**
     * [result] から表示用メッセージを決める。該当しない場合は [activityErrorMessage] をそのまま返す。
     *
     * @param context 文言リソース解決用 Context
     * @param result API 呼び出し結果
     * @param activityErrorMessage デフォルト文言
     */
    fun resultMessage(
        context: Context,
        result: ApiResult<*>,
        activityErrorMessage: String,
    ): String {
        return when (result) {
            // 200: 本文に空でない message があればそれを表示
            is ApiResult.Success<*> -> {
                val body = result.body
                // Only a LegacyMessageDto body is checked, and the !! comes after the non-empty
                // check on the same property.
                if (body is LegacyMessageDto && !body.message.isNullOrEmpty()) body.message!! else activityErrorMessage
            }
            is ApiResult.Failure.HttpError -> {
                val errors = result.messages
                // For example, 502 falls in SERVER_ERROR_RANGE and, not being 503, shows
                // message_api_error_unexpected.
                when (result.code) {
                    400, 404 ->
                        firstError(errors?.getMessageList())?.getMessage() ?: activityErrorMessage
                    // For 403 the fallback is a fixed resource string instead of the caller's
                    // default.
                    403 ->
                        firstError(errors?.getMessageList())?.getMessage()
                            ?: context.getString(R.string.message_api_error_403_default)
                    in SERVER_ERROR_RANGE ->
                        if (result.code == 503) context.getString(R.string.message_api_error_503)
                        else context.getString(R.string.message_api_error_unexpected)
                    else -> activityErrorMessage
                }
            }
            else -> activityErrorMessage
        }
    }

    /** [result] が HTTP 403 かどうかを返す。 */
    fun isForbidden(result: ApiResult<*>): Boolean =
        result is ApiResult.Failure.HttpError && result.code == 403

    /**
     * Only the first entry is looked at: if its message is empty the result is null, even when
     * later entries have text.
     */
    private fun firstError(messages: List<MessageDto>?): MessageDto? {
        messages ?: return null
        if (messages.isEmpty()) return null
        return if (messages[0].getMessage().isEmpty()) null else messages[0]
    }
}
