/*
 * Every check, message and dialog here reads what applyError wrote onto a BaseResponse: authHeader
 * holds the ResponseStatus category, errorType the HTTP code, and message, messageCode and
 * messageList come from the error body. The checks reduce to a few core tests: isSuccess,
 * isNetworkError, isServerError and isForbidden. getErrorMessage turns a response into text, and
 * showErrorDialog picks either the expired-login dialog or the HTTP error dialog. The many other
 * names only delegate, so changing a core function changes all its aliases at once, whatever their
 * names suggest.
 */
package helper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.MalformedJsonException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import analytics.ResponseStatus
import app.contracts.BaseResponse
import app.contracts.MessageItem
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.HttpErrorDialogFragment
import com.avast.android.dialogs.fragment.SimpleDialogFragment
import retrofit2.HttpException

/**
 * API 結果 ([BaseResponse]) の判定、エラーメッセージの決定、エラーダイアログの表示。
 *
 * [BaseResponse.authHeader] は通信結果の区分、[BaseResponse.errorType] は HTTP ステータス。
 * HTTP 403 はログインの有効期限切れ (セッションエラー) を表す。
 * The app calls several of these checks under more than one name; each name is kept here.
 */
object ActivityHelper {
    /**
     * An inclusive range shared by isServerError and the 5xx branch of getErrorMessage: 500 and
     * 599 are in, 600 is not.
     */
    private val SERVER_ERROR_RANGE = 500..599

    // ---- 成功 ----

    /** 通信が成功したか. */
    @JvmStatic
    fun isSuccess(response: BaseResponse?): Boolean = response?.authHeader == ResponseStatus.SUCCESS

    /**
     * This and the five names below return exactly isSuccess. A null response gives false, because
     * the safe call yields null, which never equals SUCCESS.
     */
    @JvmStatic
    fun isSuccessful(response: BaseResponse?): Boolean = isSuccess(response)

    @JvmStatic
    fun isSuccessResponse(response: BaseResponse?): Boolean = isSuccess(response)

    @JvmStatic
    fun isValidResponse(response: BaseResponse?): Boolean = isSuccess(response)

    @JvmStatic
    fun isValidFolder(response: BaseResponse?): Boolean = isSuccess(response)

    @JvmStatic
    fun isValidDetail(response: BaseResponse?): Boolean = isSuccess(response)

    @JvmStatic
    fun measuredIsFeedbackTarget(response: BaseResponse?): Boolean = isSuccess(response)

    /**
     * The plain negation of isSuccess, so a null response counts as failed.
     */
    @JvmStatic
    fun hasFailed(response: BaseResponse?): Boolean = !isSuccess(response)

    /** データなし: 通信は成功し、API が一覧の代わりにメッセージを返した. */
    @JvmStatic
    fun isNoData(response: BaseResponse?): Boolean = isSuccess(response) && !response?.message.isNullOrEmpty()

    /** エラーが空: 通信が成功した (一覧の読み込みはこれが偽のときにエラー行を出す). */
    @JvmStatic
    fun isEmpty(response: BaseResponse?): Boolean = isSuccess(response)

    // ---- HTTP 403 (ログイン有効期限切れ) ----

    /** HTTP 403: ログインの有効期限が切れている. */
    @JvmStatic
    fun isForbidden(response: BaseResponse?): Boolean = response != null && isSessionError(response.errorType)

    /**
     * Only the exact code 403 counts; 401 or 404 gives false.
     */
    @JvmStatic
    fun isSessionError(errorType: Int): Boolean = errorType == 403

    /**
     * Kotlin picks this overload for a BaseResponse argument or a null literal, and the Int
     * overload for a bare code.
     */
    @JvmStatic
    fun isSessionError(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isForbiddenResponse(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun is403(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isError403(response: BaseResponse?): Boolean = isForbidden(response)

    /**
     * isError, and every name from here down to isSubmissionTarget, is true only for errorType
     * 403; a 500 or a network failure gives false.
     */
    @JvmStatic
    fun isError(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isErrorResponse(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun hasError(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isCommonError(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isFolderError(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isLoginTokenExpired(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isTokenExpired(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isLoginExpired(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isSessionExpired(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isForceLogout(response: BaseResponse?): Boolean = isForbidden(response)

    @JvmStatic
    fun isSubmissionTarget(response: BaseResponse?): Boolean = isForbidden(response)

    // ---- その他のエラー ----

    @JvmStatic
    fun isNetworkError(response: BaseResponse?): Boolean = response?.authHeader == ResponseStatus.NETWORK_ERROR

    /**
     * Needs both the HTTP_ERROR category and a 5xx code. HTTP_ERROR with 503 is true; HTTP_ERROR
     * with 404, or NETWORK_ERROR with 503, is false.
     */
    @JvmStatic
    fun isServerError(response: BaseResponse?): Boolean =
        response != null && response.authHeader == ResponseStatus.HTTP_ERROR && response.errorType in SERVER_ERROR_RANGE

    /** 応答がメッセージ (message か messageList) を持つ */
    @JvmStatic
    fun hasMessages(response: BaseResponse?): Boolean =
        response != null && (!response.message.isNullOrEmpty() || !response.messageList.isNullOrEmpty())

    // ---- メッセージ ----

    /** 最初の項目のメッセージが空でなければその項目. 2 件目以降は見ない. */
    @JvmStatic
    fun firstMessage(messageList: List<MessageItem>?): MessageItem? {
        // A null or empty list returns null.
        val first = messageList?.firstOrNull() ?: return null
        // Only the first item counts: a list whose first message is empty but whose second is
        // filled still gives null.
        return if (first.message.isNullOrEmpty()) null else first
    }

    /**
     * findMessageItem, findError and firstError are aliases of firstMessage.
     */
    @JvmStatic
    fun findMessageItem(messageList: List<MessageItem>?): MessageItem? = firstMessage(messageList)

    @JvmStatic
    fun findError(messageList: List<MessageItem>?): MessageItem? = firstMessage(messageList)

    @JvmStatic
    fun firstError(messageList: List<MessageItem>?): MessageItem? = firstMessage(messageList)

    /**
     * API エラー時に表示するメッセージ.
     * 成功: message、なければ最初の項目 (なければ null: 成功は既定のエラー文にならない)。
     * HTTP 400/404: 最初の項目。403: 最初の項目か 403 の既定文。5xx: 503 はメンテナンス、他は通信エラーの文。
     * 通信・解析エラーなどは [defaultMessage]。
     */
    @JvmStatic
    fun getErrorMessage(context: Context?, response: BaseResponse?, defaultMessage: String?): String? {
        // A null response or a null context returns defaultMessage before the category is looked
        // at.
        response ?: return defaultMessage
        context ?: return defaultMessage
        return when (response.authHeader) {
            // An empty message falls through to the first list item. For example, message "" with
            // a first item "A" gives "A"; with neither present the result is null, not
            // defaultMessage.
            ResponseStatus.SUCCESS ->
                response.message.takeUnless { it.isNullOrEmpty() }
                    ?: firstMessage(response.messageList)?.message
            // Within HTTP errors the status code decides; codes not listed, such as 401, take
            // defaultMessage.
            ResponseStatus.HTTP_ERROR -> when (response.errorType) {
                // A 400 or 404 with no usable first item falls back to defaultMessage.
                400, 404 -> firstMessage(response.messageList)?.message ?: defaultMessage
                403 -> forbiddenMessage(context, response)
                in SERVER_ERROR_RANGE -> context.getString(
                    if (response.errorType == 503) R.string.message_api_error_503 else R.string.message_api_error_unexpected
                )
                else -> defaultMessage
            }
            else -> defaultMessage
        }
    }

    /**
     * These five names all delegate to getErrorMessage but require a non-null Context, so only a
     * null response can return defaultMessage early.
     */
    @JvmStatic
    fun buildErrorMessage(context: Context, response: BaseResponse?, defaultMessage: String?): String? =
        getErrorMessage(context, response, defaultMessage)

    @JvmStatic
    fun createErrorMessage(context: Context, response: BaseResponse?, defaultMessage: String?): String? =
        getErrorMessage(context, response, defaultMessage)

    @JvmStatic
    fun resolveErrorMessage(context: Context, response: BaseResponse?, defaultMessage: String?): String? =
        getErrorMessage(context, response, defaultMessage)

    @JvmStatic
    fun resolveMessage(context: Context, response: BaseResponse?, defaultMessage: String?): String? =
        getErrorMessage(context, response, defaultMessage)

    @JvmStatic
    fun getMessage(context: Context, response: BaseResponse?, defaultMessage: String?): String? =
        getErrorMessage(context, response, defaultMessage)

    /**
     * Falls back to the stock 403 text when the first item is missing or its message is empty.
     */
    private fun forbiddenMessage(context: Context, response: BaseResponse?): String =
        firstMessage(response?.messageList)?.message ?: context.getString(R.string.message_api_error_403_default)

    // ---- 失敗の記録 ----

    /**
     * 通信の失敗 [throwable] を [response] に記録する.
     * HTTP エラーは 403 などのステータスとエラーボディのメッセージ、解析エラー、通信エラー、その他の順に判定する。
     */
    @JvmStatic
    fun applyError(response: BaseResponse, throwable: Throwable?) {
        // A null throwable matches no type and is recorded as UNEXPECTED_ERROR. errorType is set
        // only on the HttpException branch, so every other branch leaves whatever value it held.
        when (throwable) {
            is HttpException -> {
                response.authHeader = ResponseStatus.HTTP_ERROR
                response.errorType = throwable.code()
                // Runs after authHeader and errorType are set, so a body that cannot be read or
                // parsed still leaves the status recorded.
                copyErrorBody(response, throwable)
            }
            // MalformedJsonException は IOException なので先に判定する
            is MalformedJsonException, is JsonParseException -> response.authHeader = ResponseStatus.PARSE_ERROR
            is IOException -> response.authHeader = ResponseStatus.NETWORK_ERROR
            else -> response.authHeader = ResponseStatus.UNEXPECTED_ERROR
        }
    }

    /**
     * An alias of applyError.
     */
    @JvmStatic
    fun attachError(response: BaseResponse, throwable: Throwable?) = applyError(response, throwable)

    /**
     * Any failure to read or parse the body returns early and leaves message, messageCode and
     * messageList as they were.
     */
    private fun copyErrorBody(response: BaseResponse, e: HttpException) {
        val body = try {
            // Either call in this chain can give null, which also returns early. Reading an OkHttp
            // body consumes it.
            e.response()?.errorBody()?.string()
        } catch (ignored: IOException) {
            null
        } ?: return
        val error = try {
            // Parsing into ErrorBody, a BaseResponse subclass, maps the body onto BaseResponse's
            // own fields.
            Gson().fromJson(body, ErrorBody::class.java)
        } catch (ignored: JsonParseException) {
            null
        } ?: return
        // All three fields are replaced by what ErrorBody holds after parsing, even where that
        // value is null.
        response.messageCode = error.messageCode
        response.message = error.message
        response.messageList = error.messageList
    }

    /** エラーボディの共通部分. */
    private class ErrorBody : BaseResponse()

    // ---- エラーダイアログ ----

    /**
     * [response] のエラーをダイアログで知らせる.
     * 403 はログイン有効期限切れのダイアログ (OK でログイン画面へ)、それ以外は HTTP エラーダイアログ。
     */
    @JvmStatic
    fun showErrorDialog(context: Context, fm: FragmentManager, response: BaseResponse?) {
        /**
         * Any errorType of 403 takes this branch regardless of authHeader, and it returns without
         * showing the HTTP error dialog.
         */
        if (isForbidden(response)) {
            // As AccessTokenExpiredDialogFragment.showAccessTokenExpiredDialog does; the dialog is
            // made by its class name so that this helper does not wait on the login screen the
            // dialog opens.
            val expired = fm.fragmentFactory.instantiate(context.classLoader, ACCESS_TOKEN_EXPIRED_DIALOG) as DialogFragment
            // The message is null when the list has no usable first item; the key is put either
            // way.
            expired.arguments = Bundle().apply { putString("message", firstMessage(response?.messageList)?.message) }
            // Not cancelable, so neither the back button nor a touch outside dismisses it.
            expired.isCancelable = false
            expired.show(fm, "AccessTokenExpiredDialogFragment")
            return
        }
        /**
         * Every other response lands here, success included. A success with no message gets a null
         * message, because getErrorMessage never returns defaultMessage for SUCCESS.
         */
        val dialog = HttpErrorDialogFragment()
        dialog.arguments = Bundle().apply {
            putString(
                "message",
                getErrorMessage(context, response, context.getString(R.string.message_api_error_unexpected))
            )
        }
        dialog.show(fm, "HttpErrorDialogFragment")
    }

    /**
     * This and the names down to showHttpErrorDialog call showErrorDialog with no filtering, even
     * those named after success or login. showDetailDialog is the only one that skips successes.
     */
    @JvmStatic
    fun showError(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showDialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showResponse(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun handleResponse(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun handleForbidden(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showError403Dialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showTokenExpiredDialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun handleLoginTokenExpired(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun redirectActivityByReLogin(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showSessionDialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    /** API が返したエラーをダイアログで示す */
    @JvmStatic
    fun showLoginResult(activity: Activity, fragmentManager: FragmentManager, response: BaseResponse?) {
        // Uses the dialog library's SimpleDialogFragment rather than HttpErrorDialogFragment, and
        // treats 403 no differently from other errors.
        val builder = SimpleDialogFragment.SimpleDialogBuilder(activity, fragmentManager, SimpleDialogFragment::class.java)
        // A null response or a non-HTTP failure shows the login-specific internal error text. A
        // success without a message sets a null message.
        builder.message = buildErrorMessage(activity, response, activity.getString(R.string.message_api_login_error_internal))
        builder.positiveButtonText = activity.getString(android.R.string.ok)
        builder.cancelable(false)
        builder.show()
    }

    @JvmStatic
    fun showResultAndFinish(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    /** 詳細・地図の応答のうち成功でないものだけをダイアログで示す */
    @JvmStatic
    fun showDetailDialog(context: Context, fm: FragmentManager, response: BaseResponse?) {
        // Successes show nothing, even ones that carry a message.
        if (!isSuccess(response)) showErrorDialog(context, fm, response)
    }

    @JvmStatic
    fun showJobofferFolder(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showCommonErrorDialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    @JvmStatic
    fun showHttpErrorDialog(context: Context, fm: FragmentManager, response: BaseResponse?) = showErrorDialog(context, fm, response)

    /** ログや保存キーに使うクラス名. */
    @JvmStatic
    fun getTAG(clazz: Class<*>): String = clazz.simpleName

    /**
     * The class is resolved by name at run time, so renaming or moving it fails only when a 403
     * dialog is shown.
     */
    private const val ACCESS_TOKEN_EXPIRED_DIALOG =
        "jp.co.solnevan.agent.pdt.android.fragment.dialog.AccessTokenExpiredDialogFragment"

    /** 興味なし等のエラーのあと画面を取り直すか: サーバーが答えた (通信エラーでない) ときは状態が変わりうるので取り直す */
    fun shouldRefresh(response: BaseResponse?): Boolean = !isNetworkError(response)
}
