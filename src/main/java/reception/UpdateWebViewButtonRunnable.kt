/*
 * Runnable that posts a new UpdateWebViewButtonEvent on the default EventBus each time it runs;
 * the event carries no data.
 */
package reception

import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import org.greenrobot.eventbus.EventBus

/**
 * WebView の履歴が変わった後に戻る・進むボタンの更新を依頼する
 */
class UpdateWebViewButtonRunnable : Runnable {
    override fun run() {
        EventBus.getDefault().post(ProfileActivity.UpdateWebViewButtonEvent())
    }
}
