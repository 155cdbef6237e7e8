/*
 * Applies start and end times from the dialog's events to the matching candidate while the
 * fragment is STARTED, then redraws that row.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

suspend fun InterviewRegisterFragment.collectReceptionTime() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        dialogViewModel.variableTimeSetEvents.collect { variableTimeSetPickEvent ->
            val timeString = variableTimeSetPickEvent.timeString
            val candidate = interviewStore.candidateAt(variableTimeSetPickEvent.indexType)
            // Request code 2 sets the start time and 3 the end time; any other code changes
            // nothing but still redraws the row.
            when (variableTimeSetPickEvent.requestCode) {
                // 開始時刻の選択
                2 -> {
                    candidate.timeFrom = timeString
                    if (candidate.timeTo.isBlank()) {
                        candidate.timeTo = timeString
                    } else {
                        // 開始時刻が終了時刻より後なら終了時刻を合わせる
                        val fromTimeVal = Integer.valueOf(timeString.replace(":", ""))
                        val toTimeVal = Integer.valueOf(candidate.timeTo.replace(":", ""))
                        if (fromTimeVal > toTimeVal) {
                            candidate.timeTo = timeString
                        }
                    }
                }
                // 終了時刻の選択
                3 -> {
                    candidate.timeTo = timeString
                }
            }
            bindDateInput(variableTimeSetPickEvent.indexType)
        }
    }
}
