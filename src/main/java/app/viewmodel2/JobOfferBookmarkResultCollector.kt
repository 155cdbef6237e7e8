/*
 * Collects API result holders from a flow and turns each one into a BookmarkResult posted to the
 * given LiveData, with status ForceLogout, Success or OtherError. The force-logout check comes
 * before the success check, so a response that matches both is reported as ForceLogout. On
 * success, the related bookmark requests run on the IO dispatcher first. The Success result is
 * posted only after those requests finish.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData as z_2
import bookmark.BookmarkResult
import bookmark.BookmarkResultStatus
import app.core.ApiRepository
import app.usecase.delegate.BookmarkRequestCoroutine
import app.usecase.delegate.BookmarkRequestSender
import app.util.isForceLogout
import app.util.isSuccess
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 1.各種レスポンス状態判定
 * 2.成功時ブックマーク関連処理・結果状態設定
 */
class JobOfferBookmarkResultCollector(
    activity: JobOfferSeparationActivity,
    private val resultLiveData: z_2<BookmarkResult>
) : FlowCollector<ApiRepository.ResultHolder> {
    /**
     * The activity is kept only as a Context, which is used to build the BookmarkRequestSender.
     */
    private val context: Context = activity

    override suspend fun emit(value: ApiRepository.ResultHolder) {
        emitBookmarkResult(value)
    }

    /**
     * 1.各種レスポンス状態判定
     * 2.成功時ブックマーク関連処理・結果状態設定
     */
    private suspend fun emitBookmarkResult(resultHolder: ApiRepository.ResultHolder) {
        val response = resultHolder.response
        when {
            // 強制ログアウト判定
            response.isForceLogout() -> resultLiveData.postValue(BookmarkResult(BookmarkResultStatus.ForceLogout, resultHolder))
            // 正常判定
            response.isSuccess() -> {
                // ブックマーク関連リクエストをIOスレッドで実行
                BookmarkRequestSender(context).also {
                    withContext(Dispatchers.IO) {
                        BookmarkRequestCoroutine(it, resultHolder).run()
                    }
                }
                // postValue hands the value to the main thread, so observers receive it after this
                // call returns.
                resultLiveData.postValue(BookmarkResult(BookmarkResultStatus.Success, resultHolder))
            }
            // その他エラー
            else -> resultLiveData.postValue(BookmarkResult(BookmarkResultStatus.OtherError, resultHolder))
        }
    }
}
