/*
 * Hands a picked date to the registration screen as a TimePickEvent. emit suspends until every
 * current collector takes the event, and with no collector the event is lost, since the flow keeps
 * no replay.
 */
package interview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import bookmark.InterviewInputData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 日付選択結果を面接登録画面に通知するViewModel
 *
 */
class InterviewRegisterTimePickerViewModel(application: Application) : AndroidViewModel(application) {
    val events = MutableSharedFlow<TimePickEvent>()

    class TimePickEvent(
        val requestCode: Int,
        val timeString: String,
        val indexType: InterviewInputData.IndexType,
    )

    /**
     * 選択した日付を通知する
     */
    suspend fun onDateSelected(indexType: InterviewInputData.IndexType, date: String, requestCode: Int) {
        events.emit(TimePickEvent(requestCode, date, indexType))
    }
}
