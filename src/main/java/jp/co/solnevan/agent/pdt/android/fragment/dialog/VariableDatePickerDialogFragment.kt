/*
 * Lets the user pick one day from an inclusive date range using a NumberPicker whose values are
 * indices and whose displayed strings are formatted dates. The range and an optional preselected
 * day arrive as a Serializable Triple, and the two button labels arrive as a Pair. Both must be
 * present with those types, or the casts throw. The cancel button only dismisses, while the other
 * button hands off to ActionClickListener.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import interview.InterviewRegisterTimePickerViewModel
import app.reception.ActionClickListener
import jp.co.solnevan.agent.pdt.android.R
import app.net.StringUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VariableDatePickerDialogFragment : DialogFragment() {

    /**
     * This is a Lazy object, read through viewModel.value, and it needs the fragment to be
     * attached on first access because of requireActivity.
     */
    val viewModel = lazy {
        ViewModelProvider(requireActivity()).get(InterviewRegisterTimePickerViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.PickerDialogTheme)

        val v = View.inflate(context, R.layout.view_variable_date_picker, null)!!

        val args = requireArguments().getSerializable("arg_key_input_date") as Triple<*, *, *>
        val minDate: Calendar = args.first as Calendar
        val maxDate: Calendar = args.second as Calendar
        // A null or non-Calendar third element just means no day is preselected.
        val selectedDate: Calendar? = args.third as? Calendar

        val picker = v.findViewById<NumberPicker>(R.id.picker_date)
        // Whole days between the bounds, truncated. For example, 3 days 5 hours gives 3, which
        // means 4 entries, index 0 through 3.
        val maxValue = ((maxDate.timeInMillis - minDate.timeInMillis) / (1000L * 60L * 60L * 24L)).toInt()
        picker.maxValue = maxValue
        picker.minValue = 0
        val displayedValues = arrayOfNulls<String>(maxValue + 1)

        // The selected date goes through this same format, so the string comparison below ignores
        // time of day; the pattern pads each side with a full-width space.
        val format: DateFormat = SimpleDateFormat("　yyyy/M/d　", Locale.JAPANESE)
        val selectedDateStr: String? = selectedDate?.let { format.format(it.time) }
        // One entry per day from minDate to maxDate; the selected day is preselected
        var date: Calendar = minDate.clone() as Calendar
        for (i in 0..maxValue) {
            displayedValues[i] = format.format(date.time)
            // If no entry matches, the picker keeps its default value.
            if (StringUtils.areEqual(displayedValues[i], selectedDateStr)) {
                picker.value = i
            }
            date.add(Calendar.DATE, 1)
        }
        picker.displayedValues = displayedValues

        val buttonLabels = requireArguments().getSerializable("arg_key_button_label") as Pair<*, *>
        // A button missing from the layout is skipped and does not crash.
        val cancelButton: Button? = v.findViewById(R.id.work_career_picker_dialog_cancel)
        val otherButton: Button? = v.findViewById(R.id.work_career_picker_dialog_other)

        if (cancelButton != null) {
            // Labels must be Strings, or this cast throws ClassCastException.
            cancelButton.text = buttonLabels.first as String
            cancelButton.setOnClickListener {
                dismiss()
            }
        }

        if (otherButton != null) {
            otherButton.text = buttonLabels.second as String
            // The view model is scoped to the activity, so the picked date reaches the host screen.
            otherButton.setOnClickListener(ActionClickListener(9, this))
        }

        return builder.setView(v).create()
    }
}
