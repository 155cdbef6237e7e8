/*
 * Shows an hour picker and a minute picker whose minutes are limited to "00" or "30". The allowed
 * range comes from a minimum time argument encoded as hour × 100 + minutes. A Pair argument gives
 * the initial hour and minute index, and a null half falls back to values derived from the
 * minimum. updatePickerValues narrows the minute choices at the range edges. It is first called
 * after the hour range is set, and the minute value is applied after it. The captions of both
 * buttons come from a second Pair argument.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.TimePickerDialogBinding
import app.interview.VariableTimeSetViewModel
import jp.co.solnevan.agent.pdt.android.R
import app.dialog.listeners.TimePickerValueListener
import app.reception.MultiClickListener
import app.reception.ViewClickHandler2

class InterviewRegisterTimePickerDialogFragment : DialogFragment() {

    /**
     * Activity-scoped view model, shared with whatever else in the activity uses it.
     */
    val viewModel: VariableTimeSetViewModel by lazy {
        ViewModelProvider(requireActivity())[VariableTimeSetViewModel::class.java]
    }

    lateinit var mBinding: TimePickerDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder =
            AlertDialog.Builder(requireActivity(), R.style.PickerDialogTheme)

        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.view_time_picker,
            null,
            false
        )

        // For example, 930 gives a minimum hour of 9 and 30 leftover minutes, while 1000 gives
        // hour 10 and no leftover.
        val minInputTime = requireArguments().getInt("arg_key_input_min_time", 0)

        val time =
            requireArguments().getSerializable("arg_key_input_time") as Pair<*, *>

        // With a null first element, a minimum of 930 yields hour 9. The value must be an Int,
        // because it is cast when assigned to the picker.
        val hour: Any = time.first ?: (minInputTime / 100)
        val minuteIndex: Any =
            time.second ?: getMinuteIndex(minInputTime)

        mBinding.hourPicker.setOnValueChangedListener(
            TimePickerValueListener(this)
        )

        with(mBinding.hourPicker) {
            maxValue = 20
            minValue = minInputTime / 100
            // Hours run from the minimum hour up to a fixed upper bound of 20.
            value = hour as Int
        }

        // Only a minimum with leftover minutes, such as 930, restricts the first hour. At 9 the
        // only choice is then "30", whereas with 1000 the hour 10 still offers both choices.
        val isMinHour: Boolean = if (minInputTime % 100 > 0) {
            with(mBinding.hourPicker) {
                hour == minValue
            }
        } else {
            false
        }

        // The last hour, 20, allows only "00".
        val isMaxHour: Boolean = with(mBinding.hourPicker) {
            hour == maxValue
        }

        updatePickerValues(isMinHour, isMaxHour)

        // Applied after updatePickerValues, so the stored minute index overrides the default that
        // method picked. Index 1 means "30" and index 0 means "00".
        mBinding.minutePicker.value = when ((minuteIndex as Int) > 0) {
            true -> 1
            false -> 0
        }

        val label =
            requireArguments().getSerializable("arg_key_button_label") as Pair<*, *>

        // The first element of the label pair captions the cancel button and the second captions
        // the other button. Both must be Strings, or the casts throw.
        mBinding.timePickerDialogCancel.text = label.first as String

        mBinding.timePickerDialogCancel.setOnClickListener(
            MultiClickListener(5, this)
        )

        mBinding.timePickerDialogOther.text = label.second as String

        mBinding.timePickerDialogOther.setOnClickListener(
            ViewClickHandler2(4, this)
        )

        builder.setView(mBinding.root)

        return builder.create()
    }

    /**
     * Chooses between three minute ranges: only index 1 ("30") at a restricted minimum hour, only
     * index 0 ("00") at the maximum hour, and both otherwise. In every case the selection is reset
     * to the first allowed value.
     */
    fun updatePickerValues(isMinHour: Boolean, isMaxHour: Boolean) {
        // Clears the old labels before the range changes, so the picker never pairs the new
        // min/max with an array sized for the previous range.
        mBinding.minutePicker.displayedValues = null

        with(mBinding.minutePicker) {
            when {
                isMinHour -> {
                    minValue = 1
                    maxValue = 1
                    value = 1
                    displayedValues = arrayOf("30")
                }
                isMaxHour -> {
                    minValue = 0
                    maxValue = 0
                    value = 0
                    displayedValues = arrayOf("00")
                }
                else -> {
                    minValue = 0
                    maxValue = 1
                    value = 0
                    displayedValues = arrayOf("00", "30")
                }
            }
        }
    }

    /**
     * Returns 1 (the "30" slot) when the minimum time has leftover minutes, otherwise 0. For
     * example, 930 gives 1 and 1000 gives 0.
     */
    private fun getMinuteIndex(minInputTime: Int): Int {
        return when (minInputTime % 100 > 0) {
            true -> 1
            false -> 0
        }
    }
}
