/*
 * After a push message, checks the saved search conditions for new job offers and passes the total
 * new count to the listener. The saved condition is fetched in one async. The job search runs in a
 * second async that first awaits the first, so the two steps run in order. Only responses whose
 * authHeader equals ResponseStatus.SUCCESS add their newCount to the sum.
 */
package app.viewmodel2

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import analytics.ResponseStatus
import app.contracts.SavedSearchResponse as SearchConditionResponse
import app.component.JobSearchComponents

/**
 * 新着求人あり時のKARTEイベント送信に関わるコルーチン
 */
class NewJobCheckKarteCoroutine(
    private val context: Context,

    private val callback: NewJobCheckViewModel.NewJobCheckListener,

    private val remoteMessage: RemoteMessage
) {
    /**
     * 1.保存された検索条件を取得
     * 2.検索条件を元に求人一覧取得
     * 3.成功したレスポンスの新着数を合計し、1件以上ならリスナーへ通知
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // One component instance is shared by both the condition fetch and the job search.
        val component = JobSearchComponents(context)
        // 1.保存された検索条件を取得
        val search = scope.async {
            SearchConditionAsync(component)()
        }

        // 2.検索条件を元に求人一覧取得
        val other = scope.async {
            JobOfferCorpListAsync(component, search)(this)
        }

        // 成功したレスポンスの新着数を合計
        val newCount = other.await()
            .fold(0 ) { acc, response ->
                if (response.responseDto.authHeader == ResponseStatus.SUCCESS) {
                    // For example, counts of 3 (success), 5 (not success) and 2 (success) give a
                    // total of 5.
                    acc + response.responseDto.newCount
                } else {acc}
            }

        when {
            // A total of zero sends nothing, so the listener hears only about at least one new
            // job.
            newCount > 0 -> {
                // 3.リスナーへ通知
                callback.onNewJobKarteMessage(remoteMessage, newCount)
            }
        }
    }

    class SearchConditionAsync(
        private val component: JobSearchComponents
    ) {
        suspend operator fun invoke() = component.fetchJobSearchCondition()
    }

    class JobOfferCorpListAsync(
        private val component: JobSearchComponents,
        private val search: Deferred<SearchConditionResponse>
    ) {
        suspend operator fun invoke(scope: CoroutineScope) = search.await().let { result ->
            component.saveJobSearchConditionsPushUseCase.fetchJobSearchConditionPush(
                scope = scope,
                searchCondition = result,
                save = true,
            )
        }
    }
}
