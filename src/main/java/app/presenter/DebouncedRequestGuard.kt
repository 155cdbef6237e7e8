/*
 * Lets only one request start at a time: tryAcquire claims the shared inProgress flag and
 * schedules a ViewTaskRunnable on the main looper after 500 ms.
 */
package app.presenter

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.component.ActivityHelperComponent
import app.jobOffer.ViewTaskRunnable
import app.view.JobSearchResultView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class DebouncedRequestGuard(
    val repository: ActivityHelperComponent,
    outPut: JobSearchResultView,
    activity: FragmentActivity
) {
    val view: JobSearchResultView = outPut
    val inProgress = AtomicBoolean(false)
    val handler = Handler(Looper.getMainLooper())
    val disposables = CompositeDisposable()

    fun tryAcquire(): Boolean {
        // compareAndSet lets exactly one caller move the flag from false to true; any call while
        // it is still true returns false and posts nothing.
        if (!inProgress.compareAndSet(false, true)) return false
        // 500ms後にタスクを実行
        handler.postDelayed(ViewTaskRunnable(3, this), 500)
        return true
    }
}
