/*
 * Loads one mail's detail, either from the mail model's stored copy or by a fresh fetch, and opens
 * it by posting an event that carries a MailDetailFragment built with the response. The
 * constructor reads the message id from the bundle, takes the mail model and access token store
 * from the component, and registers on the default EventBus, so unregisterBus must be called to
 * stop delivery. needsFetch stores the model's mail in mailResponse, and showCachedMail then opens
 * that copy. fetchMail stamps requestTime, shows a delayed loading indicator and asks the model to
 * fetch. onEvent accepts only the MailResponse whose timestamp equals that stamp.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.content.Context
import android.os.Bundle
import app.api.ResponseMessages
import di.AppComponent
import di.ComponentHolder
import event.ErrorMessageEvent
import event.LoadingIndicatorEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import app.core.AccessTokenStore
import app.core.MailModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.mail.MailResponse
import app.net.StringUtils

class MailDetailRetriever(
        private val context: Context,
        componentHolder: ComponentHolder,
        bundle: Bundle,
) : DetailRetrieveFragment.Retriever() {
    /**
     * Null when the bundle has no "messageId"; then needsFetch returns false and fetchMail passes
     * null on to the model.
     */
    private val messageId: String? = bundle.getString("messageId")
    private lateinit var mMailModel: MailModel
    private lateinit var mLoginStateModel: AccessTokenStore
    private var mailResponse: MailResponse? = null
    private var requestTime: Long = 0L

    init {
        (componentHolder as AppComponent).let {
            mMailModel = it.mailModelProvider.get()
            mLoginStateModel = it.loginStateModelProvider.get()
        }
        // From here on the bus delivers every posted MailResponse to onEvent until unregisterBus
        // runs.
        EventBus.getDefault().register(this)
    }

    companion object {
        private fun openMailDetail(mailResponse: MailResponse, messageNo: String?, isUseCache: Boolean) {
            EventBus.getDefault().post(
                    DetailRetrieveFragment.OpenFragmentEvent(
                            MailDetailFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("MailResponseDto", mailResponse)
                                    putString("messageNo", messageNo)
                                    putBoolean("isUseCache", isUseCache)
                                }
                            },
                            null
                    )
            )
        }
    }

    override fun showCachedMail() {
        // Does nothing until needsFetch has stored a mail; the cached copy is opened with
        // isUseCache true, while a fetched one gets false.
        openMailDetail(mailResponse ?: return, messageId, true)
    }

    override fun fetchMail() {
        // onEvent compares this value with responseDto.timestamp, so a response to an older
        // request, or to another caller, is ignored.
        requestTime = System.currentTimeMillis()

        val token = mLoginStateModel.getAccessToken()
        EventBus.getDefault().post(
                LoadingIndicatorEvent().apply {
                    // The indicator event is posted with a 300 delay, applied by whoever receives
                    // it.
                    delay = 300
                })

        mMailModel.fetchMailContent(
                token = token,
                messageId = messageId,
                requestTime = requestTime)
    }

    override fun needsFetch(): Boolean {
        mailResponse = messageId?.let {
            mMailModel.getMail(it)
        }
        mailResponse?.let {
            // False only when the stored mail is not a success and both body and subject are
            // empty. For example, a failed response with an empty body and subject gives false,
            // while any success, or a failure that still has a subject, gives true.
            return !(!ResponseMessages.isSuccess(it) &&
                    StringUtils.isEmpty(it.body) &&
                    StringUtils.isEmpty(it.subject))
        }
        // Reached when there is no message id or the model returns no mail.
        return false
    }

    override fun unregisterBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(responseDto: MailResponse) {
        // Handler runs on the posting thread (ThreadMode.POSTING); mismatched timestamps stop
        // here.
        if (requestTime != responseDto.timestamp) return

        // A forbidden response is passed up as a ResponseEvent and neither opens the detail nor
        // posts an error message.
        if (ResponseMessages.isHttpForbidden(responseDto)) {
            EventBus.getDefault().post(DetailRetrieveFragment.ResponseEvent(responseDto))
            return
        }

        when {
            ResponseMessages.isSuccess(responseDto) -> openMailDetail(responseDto, messageId, false)
            else -> {
                // Passed to errorMessage as the default text.
                val defaultErrorMsg = context.getString(R.string.message_api_default_error_internal)
                val msg = ResponseMessages.errorMessage(context, responseDto, defaultErrorMsg)
                EventBus.getDefault().post(ErrorMessageEvent(msg))
            }
        }
    }
}
