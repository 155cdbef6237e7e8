/*
 * Sends bulk not-interested requests for job offers and classifies their results. The first
 * applyNot joins the items' apply ids into a comma list, calls the adapter, stamps the response
 * and hands an ApplyNotEvent to a collector of responseFlow from a background coroutine. The
 * second applyNot maps a prepared request and returns the response directly.
 * ApplyNotEvent.resolveStatus and resolveApplyStatus turn a response into a result code.
 */
package app.core

import android.content.Context
import analytics.ResponseStatus
import app.contracts.JobofferResultResponse
import app.network.NonAppliedApplyClient
import request.ApplyNotRequestDto
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 求人一括興味なしモデルクラス.
 */
class JobOfferNonAppliedModel
/**
 * コンストラクタ.
 *
 * @param jobOfferNonAppliedRestAdapter REST APIアダプタ
 */
(private val jobOfferNonAppliedRestAdapter: NonAppliedApplyClient) {

    /**
     * 一括興味なしイベントチャネル.
     */
    private val responseChannel = Channel<ApplyNotEvent>()

    /**
     * イベントチャネルフロー.
     */
    public val responseFlow = responseChannel.receiveAsFlow()

    // Both applyNot overloads read this for the app version; if it is still unassigned they throw
    // UninitializedPropertyAccessException.
    lateinit var context :Context
    /**
     * 一括興味なし APIを実行する.
     *
     * @param accessToken   アクセストークン
     * @param applyNotItems 一括興味なしアイテムリスト
     * @param keyword       一括興味なしのキーワード
     */
    fun applyNot(accessToken: String, applyNotItems: List<JobofferApplyNotItemDto>, keyword: String, resultValid: Long, notifyFlag : Boolean) {
        val p1 = ApplyNotRequestDto()
        // アプリバージョン
        p1.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        // アクセストークン
        p1.accessToken = accessToken
        // 求人ID
        val jobIds = StringBuilder()
        // Every id is prefixed with a comma and the first character is then dropped, so ids 5 and
        // 9 give ",5,9" and then "5,9"; the list needs at least one item so that deleteCharAt(0)
        // has a character to remove.
        for (list in applyNotItems) {
            jobIds.append(',').append(list.applyId)
        }
        jobIds.deleteCharAt(0)
        p1.applyIds = jobIds.toString()
        // A blank keyword, such as " ", is sent as null rather than as text.
        p1.keyword = if (keyword.isBlank()) null else keyword

        val responseDto = jobOfferNonAppliedRestAdapter.applyNonApplied(p1)
        responseDto.timestamp = resultValid
        // Channel() is a rendezvous channel, so this send suspends until a collector of
        // responseFlow takes the event, and receiveAsFlow hands each event to only one collector;
        // notifyFlag is copied onto the event before sending.
        CoroutineScope(Dispatchers.Default).launch {
            responseChannel.send(ApplyNotEvent(responseDto, applyNotItems).also { notifyFlag.also { }.also { timeout -> it.notifyFlag = timeout } })
        }
    }

    /** 一括興味なし API (ApplyNotRequest を送る [applyNot]) */
    val api: JobOfferNonAppliedModel
        get() = this

    /**
     * 一括興味なし APIを実行し、応答を返す.
     *
     * @param request 求人管理No (カンマ区切り) と理由
     */
    fun applyNot(request: request.ApplyNotRequest): JobofferResultResponse {
        val dto = ApplyNotRequestDto()
        dto.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
        dto.accessToken = request.accessToken
        // Unlike the first overload, ids and reason pass through unchanged with no blank check,
        // and no event is published.
        dto.applyIds = request.jobofferManagementNos
        dto.keyword = request.reason
        return jobOfferNonAppliedRestAdapter.applyNonApplied(dto)
    }

    /**
     * 一括興味なしイベント.
     *
     * @property response       REST APIレスポンス
     * @property applyNotItemList 一括興味なしアイテムリスト
     */
    class ApplyNotEvent(val response: JobofferResultResponse, applyNotItemList: List<JobofferApplyNotItemDto>) {
        /** 一括興味なしアイテムリスト. */
        val applyNotItems: List<JobofferApplyNotItemDto> = applyNotItemList

        /** 通知フラグ. */
        var notifyFlag: Boolean = false

        /**
         * 成功失敗ステータスを解決する.
         *
         * @return 1: 変更前状態コードが "2" の求人を含む成功
         *         2: 失敗結果を含む
         *         0: 成功結果のみ
         *         4: 通信エラー
         *         3: その他のエラー
         */
        fun resolveStatus(): Int {
            val it = response
            if (ActivityHelper.isSuccess(it)) {
                if (it.successfulJoboffers != null && it.successfulJoboffers.isNotEmpty()) {

                    //成功結果のうち、変更前状態コードが "2" の求人が含まれる場合
                    for (jobOfferApplyResultDto in it.successfulJoboffers) {
                        // The first successful offer whose previous state code is "2" returns 1 at
                        // once, even when failures also exist.
                        if (jobOfferApplyResultDto.previousStateCode == "2") {
                            return 1
                        }
                    }
                }
                // Reached only when no success had code "2": successes with code "1" plus one
                // failure give 2, with no failures give 0.
                return if (it.failedJoboffers != null && it.failedJoboffers.isNotEmpty()) {
                    2
                } else 0
            } else {
                // Unsuccessful responses are split on authHeader: equal to NETWORK_ERROR gives 4,
                // anything else gives 3.
                return if (it.authHeader == ResponseStatus.NETWORK_ERROR) {
                    4
                } else {
                    3
                }
            }
        }
    }

    companion object {
        /**
         * 成功失敗ステータスを解決する.
         *
         * @param responseDto 一括興味なしAPIレスポンス
         * @return 一括興味なし 結果区分 (1: 変更前状態コードが "2" の求人を含む, 2: 失敗結果を含む, 0: 成功結果のみ)
         */
        @JvmStatic
        fun resolveApplyStatus(responseDto : JobofferResultResponse): Int {
            // Same classification as resolveStatus but without the isSuccess check, so it only
            // returns 0, 1 or 2.
            if (responseDto.successfulJoboffers != null && responseDto.successfulJoboffers.isNotEmpty()) {
                for (item in responseDto.successfulJoboffers) {
                    if (item.previousStateCode == "2") {
                        return 1
                    }
                }
            }
            return if (responseDto.failedJoboffers != null && responseDto.failedJoboffers.isNotEmpty()) {
                2
            } else 0
        }
    }

    /** [resolveApplyStatus] の呼び名 (求人詳細の興味なし結果) */
    fun resolveStatus(responseDto: JobofferResultResponse): Int = resolveApplyStatus(responseDto)
}
