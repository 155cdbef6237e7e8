/*
 * Holds one interview candidate slot: display resources fixed at construction, plus editable date
 * and time strings. It is serializable so it can be passed between components.
 */
package bookmark

import android.view.View
import jp.co.solnevan.agent.pdt.android.R
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class InterviewRegisterCandidate(
    val labelResId: Int = R.string.interview_register_candidate_one,
    val visibility: Int = View.GONE,
    val iconResId: Int = R.drawable.shape_interview_register_sheet_edit_normal,
    var date: String = "",
    var timeFrom: String = "",
    var timeTo: String = ""
) : Serializable {
    /**
     * True once any of the three text fields holds input; a field holding only spaces still
     * counts.
     */
    val hasAnyText
        get() = date.isNotEmpty() || timeFrom.isNotEmpty() || timeTo.isNotEmpty()

    // Falls back to the current time when the date cannot be parsed
    fun toCalendar() = GregorianCalendar().apply {
        // A parse error becomes null, so the calendar keeps the time it was created with; the date
        // must match yyyy/MM/dd.
        val value = try {
            SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).parse(date)
        } catch (e: ParseException) {
            null
        }
        if (value != null) {
            time = value
        }
    }
}
