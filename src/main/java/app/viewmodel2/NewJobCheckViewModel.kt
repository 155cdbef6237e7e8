/*
 * Declares the listener for new-job counts: onNewJobMessage gets a PDTGcmIntentServiceMessage,
 * onNewJobKarteMessage a Firebase RemoteMessage.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.text3.PDTGcmIntentServiceMessage
import com.google.firebase.messaging.RemoteMessage

/**
 * 保存した検索条件の新着求人チェックを動かすスコープ。新着が1件以上あればリスナーへ件数を渡す。
 */
class NewJobCheckViewModel : ViewModel() {

    interface NewJobCheckListener {
        fun onNewJobMessage(pushMessage: PDTGcmIntentServiceMessage, newJobCount: Int)

        fun onNewJobKarteMessage(remoteMessage: RemoteMessage, newJobCount: Int)
    }
}
