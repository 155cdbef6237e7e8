/*
 * Reacts to activity results relayed through the view model while the fragment is at least
 * STARTED, reading job offer and folder values from the result extras and posting a
 * ClearSelectionEvent on the EventBus.
 */
package app.mail.detail

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.greenrobot.eventbus.EventBus
import galsanex.ClearSelectionEvent
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

class MailDetailIntentCollector(private val fragment: MailDetailFragment) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.activityResultFlowShared.collect {
                val data = it.intent
                val extras: Bundle? = data?.extras
                // Results with no intent or no extras post nothing, so the event is sent only for
                // results that carry a Bundle.
                if (extras != null){

                    val jobofferNo = extras.getString("JOBOFFER_MANAGEMENT_NO")
                    val afterFolderTypeCode = extras.getString("AFTER_FOLDER_TYPE_CODE")
                    val beforeFolderTypeCode = extras.getString("BEFORE_FOLDER_TYPE_CODE")

                    val isBookmarked = extras.getBoolean("IS_BOOKMARKED")
                    val isUseCache = extras.getBoolean("IS_USE_CACHE")

                    EventBus.getDefault().post(
                        ClearSelectionEvent()
                    )

                }

            }

        }

    }

}
