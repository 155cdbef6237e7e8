/*
 * Base for screens that show ToastMessage events from EventBus as snackbars over the subclass's
 * getMainView(), anchored to getAnchorView(). onCreate attaches EventBusLifecycleObserver, so the
 * activity, and with it any subclass @Subscribe handlers, stays subscribed from ON_CREATE to
 * ON_DESTROY.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.snackbar.SnackbarHelper
import app.snackbar.ToastMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getMainView(): View

    open fun getAnchorView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBusの登録/解除をライフサイクルに合わせて行う
        EventBusLifecycleObserver(this).apply {
            lifecycle.addObserver(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: ToastMessage) {
        // A null message is shown as an empty string.
        SnackbarHelper.show(this, getMainView(), getAnchorView(), this, event.message.orEmpty(), event.duration)
    }
}
