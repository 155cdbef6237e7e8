/*
 * Sends a selected time to collectors of variableTimeSetEvents, together with the request code and
 * index type passed in. The events compare by value.
 */
package app.interview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import bookmark.InterviewInputData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 時間設定イベントを通知するViewModel
 *
 */
class VariableTimeSetViewModel(application: Application) : AndroidViewModel(application) {
    val variableTimeSetChannel = MutableSharedFlow<VariableTimeSetEvent>()
    /**
     * This is the same flow object as variableTimeSetChannel. An emit suspends until each current
     * collector takes the event, and the event is dropped if there are none.
     */
    val variableTimeSetEvents: MutableSharedFlow<VariableTimeSetEvent> = variableTimeSetChannel

    /**
     * 選択した時間を通知する
     */
    suspend fun onTimeSelected(indexType: InterviewInputData.IndexType, timeString: String, requestCode: Int) {
        variableTimeSetChannel.emit(VariableTimeSetEvent(requestCode, timeString, indexType))
    }

    class VariableTimeSetEvent(
        val requestCode: Int,
        val timeString: String,
        val indexType: InterviewInputData.IndexType,
    ) {
        /**
         * Two events are equal only when indexType, timeString and requestCode all match, so
         * events built separately from the same values compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is VariableTimeSetEvent) {
                return false
            }
            if (indexType != other.indexType) {
                return false
            }
            if (timeString != other.timeString) {
                return false
            }
            return requestCode == other.requestCode
        }

        override fun hashCode(): Int {
            // Mixes the same three fields that equals checks, so equal events get equal hashes:
            // (indexType.hashCode() * 31 + timeString.hashCode()) * 31 + requestCode.
            var result = indexType.hashCode()
            result = result * 31 + timeString.hashCode()
            return result * 31 + requestCode.hashCode()
        }

        override fun toString(): String =
            "VariableTimeSetEvent(indexType=$indexType, timeString=$timeString, requestCode=$requestCode)"
    }
}
