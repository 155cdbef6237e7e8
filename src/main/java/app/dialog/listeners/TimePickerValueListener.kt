/*
 * Asks the time picker dialog to rebuild its values when the hour picker moves onto or off its
 * minimum or maximum. Other pickers and hour changes within the range do nothing.
 */
package app.dialog.listeners

import android.widget.NumberPicker
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterTimePickerDialogFragment

class TimePickerValueListener(val fragment : InterviewRegisterTimePickerDialogFragment) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (picker!!.id == R.id.hour_picker &&
                (picker.minValue == newVal || picker.minValue == oldVal ||
                        picker.maxValue == newVal || picker.maxValue == oldVal)) {
            val inputMinTime = this.fragment.requireArguments().getInt("arg_key_input_min_time", 0)
            //表示する時間の最小、最大時間を取得する
            val isMinFirst = picker.minValue == newVal && (inputMinTime % 100) > 0
            val isMaxFirst = picker.maxValue == newVal
            this.fragment.updatePickerValues(isMinFirst, isMaxFirst)
        }
    }
}
