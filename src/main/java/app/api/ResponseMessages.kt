package app.api

import android.content.Context
import app.mail.ApiResponseBase
import app.mail.LegacyMessageDto
import jp.co.solnevan.agent.pdt.android.R

/**
 * API レスポンスからメッセージを成形するユーティリティ。
 */
object ResponseMessages {
    private val SERVER_ERROR_RANGE = 500..599

    /**
     * API エラー時のメッセージを決めるメソッド
     *
     * @param context Context
     * @param responseDto ApiResponseBase
     * @param defaultMessage String
     * @return String
     */
    fun errorMessage(context: Context, responseDto: ApiResponseBase, defaultMessage: String): String {
        // UNEXPECTED_ERROR and every result type not listed, such as network or parse errors,
        // return defaultMessage.
        return when (responseDto.apiResult) {
            ApiResultType.UNEXPECTED_ERROR -> defaultMessage
            // A null or empty message falls through to the first list entry, then to
            // defaultMessage.
            ApiResultType.SUCCESS ->
                // Messageが入っている場合、そちらを優先表示
                responseDto.message.orEmpty().ifEmpty { firstError(responseDto.messageList)?.message ?: defaultMessage }
            ApiResultType.HTTP_ERROR -> {
                // Statuses outside 400, 403, 404 and 500..599 (e.g. 401) return defaultMessage;
                // within 500..599 only 503 gets its own text.
                when (responseDto.status) {
                    // 400/404 の場合はAPIから返却された最初のエラーを表示
                    400, 404 -> firstError(responseDto.messageList)?.message ?: defaultMessage
                    403 -> forbiddenMessage(context, responseDto)
                    in SERVER_ERROR_RANGE -> if (responseDto.status == 503) context.getString(R.string.message_api_error_503) else context.getString(R.string.message_api_error_unexpected)
                    else -> defaultMessage
                }
            }
            else -> defaultMessage
        }
    }

    /**
     * 最初のエラーメッセージを返す
     *
     * @param errorList List<LegacyMessageDto>?
     * @return LegacyMessageDto?
     */
    private fun firstError(errorList: List<LegacyMessageDto>?): LegacyMessageDto? {
        // Only the first entry is checked; if its message is null or empty the result is null even
        // when later entries have text.
        errorList ?: return null
        if (errorList.isEmpty()) return null
        val message = errorList[0].message
        return if (message.isNullOrEmpty()) null else errorList[0]
    }

    /**
     * 引数の ApiResponseBase が HTTP 403 かどうかを返す
     *
     * @param responseDto ApiResponseBase
     * @return Boolean
     */
    fun isHttpForbidden(responseDto: ApiResponseBase): Boolean =
        responseDto.apiResult == ApiResultType.HTTP_ERROR && responseDto.status == 403

    /**
     * 引数の ApiResponseBase が成功 (200) かどうかを返す
     *
     * @param responseDto ApiResponseBase
     * @return Boolean
     */
    fun isSuccess(responseDto: ApiResponseBase): Boolean =
        responseDto.apiResult == ApiResultType.SUCCESS

    /**
     * HTTP 403 時のメッセージを返す
     *
     * @param context Context
     * @param responseDto ApiResponseBase?
     * @return String
     */
    private fun forbiddenMessage(context: Context, responseDto: ApiResponseBase?): String {
        // A null responseDto or an unusable first error gives the 403 default string, not the
        // caller's default.
        return firstError(responseDto?.messageList)?.message
            ?: context.getString(R.string.message_api_error_403_default)
    }

    /**
     * 403 エラーメッセージを渡す
     *
     * @param context Context
     * @param responseDto ApiResponseBase
     * @param onMessage (String) -> Unit
     */
    fun reportErrorMessage(context: Context, responseDto: ApiResponseBase, onMessage: (String) -> Unit) {
        // Always reports the 403 wording, whatever the response status.
        onMessage(forbiddenMessage(context, responseDto))
    }
}
