/*
 * Turns each event from the view model's eventFlow9Shared into a URI, adds two query parameters
 * and passes it to AppUtils.openUri, posting a ToastMessage on the EventBus when that call reports
 * failure. start() suspends inside repeatOnLifecycle, so the calling coroutine stays busy until
 * the fragment is destroyed, and collection restarts each time the fragment returns to STARTED.
 */
package app.mail.detail

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.ToastMessage
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils

class MailDetailBrowserCollector(private val fragment: MailDetailFragment) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.eventFlow9Shared.collect {
                val data = Uri.parse(it.uriString)
                val activity = fragment.requireActivity()
                // appendQueryParameter keeps any query already in the URI and adds after it, so an
                // existing vos or sc_vid is not replaced.
                val builder = data.buildUpon().appendQueryParameter("vos", "apdtmllinkbrsra001")

                builder.appendQueryParameter("sc_vid", PDTApplication.sharedTag)

                // Show a toast when no browser could open the link
                if (!AppUtils.openUri(activity, builder.build())) {
                    val context = fragment.requireContext()
                    val showType2: Int = 0
                    val dto = ToastMessage()
                    dto.message = ""
                    dto.message =
                        context.resources.getString(R.string.message_browser_not_fonund)
                    dto.duration = showType2
                    EventBus.getDefault().post(dto)
                }

            }

        }

    }

}
