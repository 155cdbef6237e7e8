package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Fragment が RESUMED の間、応募しない処理の結果の LiveData を受け取り、
 * [JobOfferNoApplyResultHandler] で監視する。
 */
class SecondaryReceptionSettingCollector(private val fragment: GalsaNexFragment) {
    // One observer for the fragment's life: observing the same LiveData with it again on a later
    // resume does nothing, so no result is handled twice or handed over again.
    private val observer = LiveDataObserver(JobOfferNoApplyResultHandler(fragment))

    suspend fun collect() {
        // The block starts each time the fragment reaches RESUMED and is cancelled below it. The
        // call suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.getViewModel().collectSecondaryReception { liveData ->
                liveData.observe(
                    fragment,
                    observer
                )
            }
        }
    }
}
