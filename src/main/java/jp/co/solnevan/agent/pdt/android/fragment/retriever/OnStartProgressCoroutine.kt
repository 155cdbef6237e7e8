/*
 * Waits one second after a successful cache load and then, unless the state has become Error
 * meanwhile, shows the progress bar, hides the container and sets ProgressWithCacheButton.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun DetailRetrieveFragment.onStartProgress(retriever : DetailRetrieveFragment.Retriever?) {
    // キャッシュが使えない場合は何もしない
    if (retriever?.loadFromCache() != true) {
        return
    }
    delay(1000)

    // 1000ms経過後にエラーでなければキャッシュボタン付きのローディング表示に切り替える
    if (state != DetailRetrieveFragment.State.Error) {
        binding.progressBar.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        state = DetailRetrieveFragment.State.ProgressWithCacheButton
    }
}
