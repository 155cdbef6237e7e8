/*
 * Shows a positive-only dialog with the message content for each item on the information view
 * model's resume event flow. Collection runs only while the fragment is at least STARTED. start
 * builds a fresh collector each time STARTED is reached, stops it below that state, and suspends
 * until the lifecycle is destroyed.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.InformationViewModel

class InformationDialogSetting(
    private val fragment: HomeInformationFragment,
) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InformationDialogCollector(fragment).collect()
        }
    }

    private class InformationDialogCollector(
        private val fragment: HomeInformationFragment,
    ) {

        suspend fun collect() {
            fragment.informationViewModel.resumeEventFlow.collect(
                InformationDialogShower(fragment)
            )
        }
    }

    private class InformationDialogShower(
        private val fragment: HomeInformationFragment,
    ) : FlowCollector<InformationViewModel.MessageItem> {

        /**
         * The dialog is hosted by the activity's fragment manager, not the child one;
         * requireActivity throws if the fragment is detached.
         */
        override suspend fun emit(value: InformationViewModel.MessageItem) {
            PositiveOnlyDialogFragment.show(
                fragment.requireActivity().supportFragmentManager,
                value.content,
            )
        }
    }
}
