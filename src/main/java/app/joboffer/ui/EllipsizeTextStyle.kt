/*
 * Styles a TextView to show a browsing history item's salary in bold 12sp link colour. Equal min
 * and max line counts keep it exactly two lines tall, with an ellipsis at the end of the second
 * line.
 */
package app.joboffer.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import jp.co.solnevan.agent.pdt.android.R
import kotlin.Function1

class EllipsizeTextStyle(context: Context, item: app.browsinghistory.BrowsingHistoryItem) : Function1<TextView, Unit> {
    private val context = context
    private val item = item

    override fun invoke(ellipsizeText: TextView) {
        // The view's existing layout params are edited in place, so the view needs params already
        // set before this runs.
        ellipsizeText.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        ellipsizeText.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        ellipsizeText.gravity = Gravity.NO_GRAVITY
        ellipsizeText.includeFontPadding = false
        ellipsizeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.font_color_text_link))
        ellipsizeText.textSize = 12f
        ellipsizeText.typeface = Typeface.DEFAULT_BOLD
        ellipsizeText.maxLines = 2
        ellipsizeText.minLines = 2
        ellipsizeText.ellipsize = TextUtils.TruncateAt.END
        ellipsizeText.setLineSpacing(3f, 1f)
        // A null salary becomes empty text, and minLines still keeps the two-line height.
        ellipsizeText.text = item.salary ?: ""
    }
}
