/*
 * While the fragment is RESUMED, takes the apply-result LiveData from the view model and observes
 * it, tied to the fragment, through a JobOfferReceptionHandler.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Fragment が RESUMED の間、求人応募結果の LiveData を受け取り、
 * [JobOfferReceptionHandler] で監視する。
 */
class ReceptionSettingCollector(private val fragment: GalsaNexFragment) {
    /**
     * Suspends until the fragment is destroyed. Each return to RESUMED runs the block again and
     * creates a new observer instance.
     */
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // 求人申込依頼
            fragment.getViewModel().collectReception { liveData ->
                liveData.observe(
                    fragment,
                    LiveDataObserver(JobOfferReceptionHandler(fragment))
                )
            }
        }
    }
}
