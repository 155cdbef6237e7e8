/*
 * Sends a mail bookmark or unbookmark request and packages the outcome. The constructor pulls the
 * login state and mail model from the application's dependency component. sendBookmarkMail then
 * reads the access token and context from them, calls the mail REST service through ApiCaller, and
 * returns the response together with a user message and the flag that was sent.
 */
package app.component

import android.app.Activity
import android.content.Context
import app.api.ApiCaller
import app.core.MailModel
import app.dto.request.MailBookmarkRequest
import app.mail.MailBookmarkResponseDto
import app.net.StringUtils
import app.remote.MailClient
import app.usecase.delegate.MailBookmarkModels
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.network.service.MailRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils

class BookmarkComponents(context: Context) {

    /**
     * The context must be an Activity whose application is a PDTApplication, or these casts throw
     * ClassCastException.
     */
    val mailBookmarkModels: MailBookmarkModels = run {
        val models = MailBookmarkModels()
        val application = (context as Activity).application as PDTApplication
        val applicationComponent: AppComponent = application.applicationComponent as AppComponent
        models.mLoginStateModel = applicationComponent.accessTokenStoreProvider.get()
        models.mailModel = applicationComponent.mailModelProvider.get()
        models
    }

    fun sendBookmarkMail(messageId: String?, bookmarkFlag: String?): MailModel.UpdateBookmarkResponseData {
        val outerModel: MailModel = mailBookmarkModels.mailModel
        val accessToken: String = mailBookmarkModels.mLoginStateModel.getAccessToken()

        val request = MailBookmarkRequest()
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(outerModel.context))
        request.accessToken = accessToken
        request.messageId = messageId
        request.bookmarkFlag = bookmarkFlag

                val apiCaller: MailClient = outerModel.api
        val dto: MailBookmarkResponseDto = ApiCaller.executeInto(
            apiCaller.retrofit.create(MailRestService::class.java)
                .callMailBookmarkApi(
                    request.appVersion,
                    request.accessToken,
                    request.messageId,
                    request.bookmarkFlag,
                ),
            MailBookmarkResponseDto(),
        ) as MailBookmarkResponseDto
        // A response without a messageId gets the one that was sent, so callers can still match
        // the result to the requested mail.
        if (StringUtils.isEmpty(dto.messageId)) {
            dto.messageId = messageId
        }

        // The message depends only on the sent flag: "1" picks the bookmark error text and any
        // other value picks the unbookmark error text. It is attached to the result whether or not
        // the call failed.
        val message = if (StringUtils.equals(request.bookmarkFlag, "1")) {
            outerModel.context.getString(R.string.message_api_bookmark_error_internal)
        } else {
            outerModel.context.getString(R.string.message_api_unbookmark_error_internal)
        }
        return MailModel.UpdateBookmarkResponseData(dto, message, bookmarkFlag)
    }
}
