/*
 * Binds one interview candidate's date, start time and end time into three tappable text fields
 * and wires four click callbacks. The layout is inflated lazily on the first call to bind or
 * hideIcon.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonsBinding as ViewInterviewRegisterDateInputLayoutBinding
import bookmark.InterviewRegisterCandidate
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R

class InterviewRegisterDateInputView : LinearLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated and attached on first access, so bind and hideIcon work in either
     * order and inflate at most once.
     */
    private val bindingLazy = lazy {
        val layoutInflater = LayoutInflater.from(context)
        DataBindingUtil.inflate<ViewInterviewRegisterDateInputLayoutBinding>(layoutInflater, R.layout.view_interview_register_date_input_layout, this, true)
    }

    fun bind(candidateInputData: InterviewRegisterCandidate, onDateClick: () -> Unit, onTimeFromClick: () -> Unit, onTimeToClick: () -> Unit, onIconClick: () -> Unit) {
        with(bindingLazy.value) {
            rightText.text = context.getText(candidateInputData.labelResId)
            divider.visibility = candidateInputData.visibility

            actionButton.setOnClickListener { onIconClick() }

            // A blank date clears the field. Otherwise the candidate's calendar value is shown as
            // month/day without padding, for example 3/7.
            titleText.text = if(!candidateInputData.date.isBlank()) SimpleDateFormat("M/d", Locale.JAPAN).format(candidateInputData.toCalendar().time) else null
            titleText.setOnClickListener { onDateClick() }

            descriptionText.text = candidateInputData.timeFrom
            descriptionText.setOnClickListener { onTimeFromClick() }

            leftText.text = candidateInputData.timeTo
            leftText.setOnClickListener { onTimeToClick() }

            // When any text is present, each field that is still empty gets the empty-state
            // background so it stands out. When none is present, all three fields share the
            // candidate's iconResId drawable.
            if (candidateInputData.hasAnyText) {
                titleText.setBackgroundResource(if (candidateInputData.date.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
                descriptionText.setBackgroundResource(if (candidateInputData.timeFrom.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
                leftText.setBackgroundResource(if (candidateInputData.timeTo.isEmpty()) R.drawable.shape_interview_register_sheet_edit_empty else R.drawable.shape_interview_register_sheet_edit_normal)
            } else {
                val drawable = candidateInputData.iconResId
                titleText.setBackgroundResource(drawable)
                descriptionText.setBackgroundResource(drawable)
                leftText.setBackgroundResource(drawable)
            }
        }
    }

    /**
     * This hides leftView and leaves the date and time fields as they are.
     */
    fun hideIcon() {
        bindingLazy.value.leftView.visibility = View.GONE
    }
}
