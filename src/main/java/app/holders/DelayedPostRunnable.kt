/*
 * Blocks the thread that runs it for 1.5 seconds, then posts to the given handler a task that
 * hides the fragment's swipe tutorial image. Running it on the main thread would freeze that
 * thread for the whole wait.
 */
package app.holders

import android.os.Handler
import android.view.View
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchGalsaNexViewPageFragment

/**
 * 約1.5秒待ってからメインスレッドへ処理を投稿する Runnable
 */
class DelayedPostRunnable(
    private val mainHandler: Handler,
    private val conditionFragment: JobSearchGalsaNexViewPageFragment
) : Runnable {

    override fun run() {
        val handler = mainHandler
        val fragment = conditionFragment

        // 1.5秒待ってからメインスレッドでスワイプのチュートリアル画像を消す
        Thread.sleep(1500L)
        // The ?. chain does nothing if the fragment's view or the image no longer exists when the
        // posted task runs.
        handler.post { fragment.view?.findViewById<View>(R.id.swipe_tutorial_image)?.visibility = View.GONE }
    }
}
