/*
 * Click listener with two behaviors chosen by selector, where target and callback are cast to the
 * types that branch expects. With 0 it hides the settings content, marks push settings as not
 * loaded and asks the SettingActivity's input to fetch them again. Any other value handles the
 * interview button of a job offer post list: it tracks which route applies, opens the interview
 * link in the inner browser when one is present, and otherwise starts the interview registration
 * screen for a result.
 */
package app.reception

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import app.chart.JobOfferPostListAdapter
import app.databinding.NonScrollListBinding
import androidx.fragment.app.FragmentManager
import jp.co.solnevan.agent.pdt.android.activity.InnerBrowserActivity
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import jp.co.solnevan.agent.pdt.android.activity.SettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

class SettingAndInterviewClickHandler(
    private val target: Any,
    private val callback: KeyEvent.Callback,
    private val selector: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val binding = target as NonScrollListBinding
                val activity = callback as SettingActivity
                binding.contentLayout.visibility = View.GONE
                // The flag is cleared before the fetch is requested, so the fetch starts from the
                // not-loaded state.
                activity.input.pushSettingLoaded = false
                activity.input.getPushSetting()
            }
            else -> {
                val adapter = target as JobOfferPostListAdapter
                val host = callback as View
                val vm = adapter.viewModel
                // The fragment is looked up from the clicked host view, so that view must sit
                // inside a JobOfferPostListFragment or the lookup throws.
                val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(host)
                // &&c12 is "LINDA" whenever lindaInterviewUrl is non-null, even if it is blank,
                // and "WebForm" when filterState or the url is null. A blank url still falls
                // through to the registration screen below.
                fragment.analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_POST_INTERVIEW_ONCLICK,
                    hashMapOf<String, Any>("&&c12" to if (vm.filterState?.lindaInterviewUrl == null) "WebForm" else "LINDA")
                )
                val filterState = vm.filterState
                if (filterState != null) {
                    filterState.lindaInterviewUrl?.let { url ->
                        if (!url.isBlank()) {
                            // The parsed interview url is turned into the link page uri before it
                            // is handed to the inner browser as a string extra.
                            val uri = CareerItemTypes.ConfirmationPageType.PDT_JOB_OFFER_POST_INTERVIEW_LINK.buildUri(Uri.parse(url))
                            val context: Context = fragment.requireContext()
                            val intent = Intent(context, InnerBrowserActivity::class.java)
                            intent.putExtra("ARG_KEY_URL", uri.toString())
                            intent.putExtra("ARG_KEY_IS_PDT_DOMAIN_EXCLUSIVE", false)
                            fragment.startActivity(intent)
                            // Returning here skips the registration-screen fallback.
                            return
                        }
                    }
                }
                // no interview link: fall back to the registration form
                val activity: FragmentActivity = fragment.requireActivity()
                fragment.startActivityForResult(Intent(activity, InterviewRegisterActivity::class.java), 102)
            }
        }
    }
}
