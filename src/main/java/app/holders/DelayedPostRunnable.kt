package app.holders

import android.os.Handler
import androidx.appcompat.widget.k0_2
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

        // 1.5秒待ってからメインスレッドに処理を投稿する
        Thread.sleep(1500L)
        handler.post(k0_2(6, fragment))
    }
}
