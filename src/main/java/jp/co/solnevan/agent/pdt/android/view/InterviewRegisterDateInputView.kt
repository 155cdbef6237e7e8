package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ButtonsBinding as ViewInterviewRegisterDateInputLayoutBinding
import bookmark.InterviewRegisterCandidate
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R

class InterviewRegisterDateInputView : LinearLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated on first use by bind or hideIcon, not in the constructor.
     */
    private val bindingLazy = lazy {
        val layoutInflater = LayoutInflater.from(context)
        ViewInterviewRegisterDateInputLayoutBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Each call replaces the click listeners set by the previous call.
     */
    fun bind(candidateInputData: InterviewRegisterCandidate, onDateClick: () -> Unit, onTimeFromClick: () -> Unit, onTimeToClick: () -> Unit, onIconClick: () -> Unit) {
        with(bindingLazy.value) {
            tileText.text = context.getText(candidateInputData.labelResId)
            rowRoot.visibility = candidateInputData.visibility

            icon.setOnClickListener { onIconClick() }

            // A blank date shows nothing; otherwise it is shown as month/day, e.g. 3/5 for the
            // fifth of March.
            inputDate.text = if(!candidateInputData.date.isBlank()) SimpleDateFormat("M/d", Locale.JAPAN).format(candidateInputData.toCalendar().time) else null
            inputDate.setOnClickListener { onDateClick() }

            inputTimeFrom.text = candidateInputData.timeFrom
            inputTimeFrom.setOnClickListener { onTimeFromClick() }

            inputTimeTo.text = candidateInputData.timeTo
            inputTimeTo.setOnClickListener { onTimeToClick() }

            // Once any field has text, empty fields get the empty background and filled ones the
            // normal background; otherwise all three use iconResId.
            if (candidateInputData.hasAnyText()) {
                inputDate.setBackgroundResource(if (candidateInputData.date.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
                inputTimeFrom.setBackgroundResource(if (candidateInputData.timeFrom.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
                inputTimeTo.setBackgroundResource(if (candidateInputData.timeTo.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
            } else {
                val drawable = candidateInputData.iconResId
                inputDate.setBackgroundResource(drawable)
                inputTimeFrom.setBackgroundResource(drawable)
                inputTimeTo.setBackgroundResource(drawable)
            }
        }
    }

    fun hideIcon() {
        bindingLazy.value.iconArea.visibility = View.GONE
    }
}
