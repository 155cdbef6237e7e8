/*
 * Waits half a second, then clears the view model's isRunOnClick flag.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import kotlinx.coroutines.delay

suspend fun isRunOnClickCoroutine(viewModel: JobOfferListFilterSettingViewModel) {

    delay(500)

    viewModel.isRunOnClick.set(false)
}
