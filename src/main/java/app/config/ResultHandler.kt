/*
 * Handles two callbacks for one owner. accept stores a recommend-settings response on the owner,
 * and onActivityResult reacts to a returned activity result according to kind.
 */
package app.config

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.contracts.RecommendSettingsResponse
import app.functions.ThrowingConsumer
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

/**
 * kind selects the owner type: 1 expects a GalsaNexFragment, any other value a
 * JobOfferAppliedListFragment; a wrong owner throws ClassCastException.
 */
class ResultHandler(private val kind: Int, private val owner: Any) : ThrowingConsumer<RecommendSettingsResponse>, ActivityResultCallback<ActivityResult> {

    override fun accept(response: RecommendSettingsResponse) {
        // owner must also implement Holders; otherwise this cast throws ClassCastException.
        val holders = this.owner as Holders
        // Only errorType 200 or 403 replaces prefsHolder; any other response leaves the previous
        // value in place.
        if (response.errorType == 200 || response.errorType == 403) {
            holders.prefsHolder = response
        }
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        when (this.kind) {
            1 -> {
                (owner as GalsaNexFragment).skipResume = true
                return
            }

            else -> {
                // -1 is Activity.RESULT_OK; for any other code, such as a cancel, nothing is
                // reloaded.
                if ((owner as JobOfferAppliedListFragment).let { activityResult.resultCode }== -1) {
                    val sealedOwner = owner.viewModel
                    // hasLoaded is cleared before getInitListData is called with no argument and
                    // INITIAL_SEARCH.
                    sealedOwner.hasLoaded = false
                    sealedOwner.getInitListData(null, JobOfferAppliedListViewModel.LoadType.INITIAL_SEARCH)
                }
            }
        }
    }
}
