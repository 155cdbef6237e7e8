/*
 * Sends a job offer subscription request through JobOfferSubscriptionClient and wraps the reply
 * together with the request in a SubscriptionRequest. startJobOfferSubscription and
 * createSubscription build the request the same way, stamp the response with the caller's
 * timestamp, and give it to JobOfferCache for search and detail caching. The first then sends it
 * on commandChannel, which is read through eventFlow; the second returns it to the caller. context
 * must be set before either runs, since the app version is read from it.
 */
package app.core

import android.content.Context
import app.network.JobOfferSubscriptionClient
import app.contracts.ApplicationListResponse
import app.dto.request.SubscriptionRequestDto
import analytics.ViewTransitionType
import app.joboffer.cache.JobOfferCache
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class JobOfferSubscriptionModel(private val api: JobOfferSubscriptionClient) {
    lateinit var context: Context

    /**
     * A rendezvous channel has no buffer, so each send suspends until a collector of eventFlow
     * takes the request. Because of receiveAsFlow, each request reaches only one collector.
     */
    private val commandChannel = Channel<SubscriptionRequest>(Channel.RENDEZVOUS)
    val eventFlow: Flow<SubscriptionRequest> = commandChannel.receiveAsFlow()

    fun startJobOfferSubscription(
        firstCode: String?,
        secondCode: String?,
        thirdCode: String?,
        timestamp: Long,
        extra: String?,
        isSilent: Boolean, // 音なし
        viewTransitionType: ViewTransitionType?,
        flag: Boolean,
        fromGalsaNex: Boolean
    ) {

        val requestDto = SubscriptionRequestDto()
        requestDto.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        requestDto.firstCode = firstCode
        requestDto.secondCode = secondCode
        requestDto.thirdCode = thirdCode
        requestDto.viewTransitionType = viewTransitionType
        requestDto.flag = flag
        requestDto.extra = extra
        // fromGalsaNex chooses the endpoint: subscribe when true, subscribeJobSearch otherwise.
        val responseDtoLD = if (fromGalsaNex) {
            api.subscribe(requestDto)
        } else {
            api.subscribeJobSearch(requestDto)
        }

        // The caller's timestamp is stored on the response, so it travels with the result through
        // the caches and the channel.
        responseDtoLD.timestamp = timestamp

        val request = SubscriptionRequest(responseDtoLD, requestDto)
        request.isSilent = isSilent

        // Caching runs on the calling thread before the send, so both caches are filled by the
        // time eventFlow delivers the request.
        JobOfferCache.instance.cacheSearchResult(request, context)
        JobOfferCache.instance.cacheDetailResult(request, context)

        // Each call starts a new scope on Dispatchers.Default, so this method returns without
        // waiting for a collector. If nothing ever collects, the launched coroutine stays
        // suspended.
        CoroutineScope(Dispatchers.Default).launch {
            this@JobOfferSubscriptionModel.commandChannel.send(request)
        }
    }

    @Synchronized
    fun createSubscription(
        firstCode: String?,
        secondCode: String?,
        thirdCode: String?,
        timestamp: Long,
        extra: String?,
        isSilent: Boolean, // 音なし
        viewTransitionType: ViewTransitionType?,
        flag: Boolean,
        fromGalsaNex: Boolean
    ): SubscriptionRequest {

        val requestDto = SubscriptionRequestDto()
        requestDto.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        requestDto.firstCode = firstCode
        requestDto.secondCode = secondCode
        requestDto.thirdCode = thirdCode
        requestDto.viewTransitionType = viewTransitionType
        requestDto.flag = flag
        requestDto.extra = extra
        val responseDtoLD = if (fromGalsaNex) {
            api.subscribe(requestDto)
        } else {
            api.subscribeJobSearch(requestDto)
        }

        responseDtoLD.timestamp = timestamp


        val request = SubscriptionRequest(responseDtoLD, requestDto)
        request.isSilent = isSilent

        JobOfferCache.instance.cacheSearchResult(request, context)
        JobOfferCache.instance.cacheDetailResult(request, context)

        return request
    }



    /**
     * isSilent is set after construction, so it stays false unless the caller passes true.
     */
    class SubscriptionRequest(val responseDto: ApplicationListResponse, val requestDto: SubscriptionRequestDto) {
        var isSilent: Boolean = false
    }




    /** 一覧が受ける応募の結果の区分（SubscriptionResult.viewModelResult）: 再ログインへ、応募の結果、API エラー */
    object ViewModelResult {
        /**
         * Each constant re-exposes a BookmarkResultStatus value as a Java static field.
         */
        @JvmField val DISPATCH_ACTION = bookmark.BookmarkResultStatus.ForceLogout
        @JvmField val SUCCESS = bookmark.BookmarkResultStatus.Success
        @JvmField val ERROR_LIST = bookmark.BookmarkResultStatus.OtherError
    }

    /**
     * Forwards every argument unchanged to startJobOfferSubscription.
     */
    fun startSubscription(
        firstCode: String?, secondCode: String?, thirdCode: String?, timestamp: Long, extra: String?,
        isSilent: Boolean, viewTransitionType: ViewTransitionType?, flag: Boolean, fromGalsaNex: Boolean
    ) = startJobOfferSubscription(firstCode, secondCode, thirdCode, timestamp, extra, isSilent, viewTransitionType, flag, fromGalsaNex)
}
