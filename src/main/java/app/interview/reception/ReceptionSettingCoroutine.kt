/*
 * Collects the time picker's events while the fragment is at least STARTED, writing each picked
 * date into the matching interview candidate. It then redraws that candidate's row.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

suspend fun InterviewRegisterFragment.collectReceptionSetting() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        timePickerViewModel.events.collect { timePickEvent ->
            val candidate = interviewStore.candidateAt(timePickEvent.indexType)
            candidate.date = timePickEvent.timeString
            bindDateInput(timePickEvent.indexType)
        }
    }
}
