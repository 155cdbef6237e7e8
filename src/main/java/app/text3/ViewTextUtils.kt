/*
 * Stateless helpers, grouped in the companion object AnswerViews, turn nullable answer codes and
 * strings into labels, link spans and view visibility. The visibility helpers return whether the
 * view ended up shown. bindVisibility relies on that to keep a separator in step with its body
 * view.
 */
package app.text3

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import analytics.JobFeedHelper
import app.joboffer.detail.UrlClickSpan
import app.net.StringUtils
import app.text2.ClickableLinkMovementMethod
import jp.co.solnevan.agent.pdt.android.R
import java.util.regex.Pattern

class ViewTextUtils {

	companion object AnswerViews {

		fun allNonEmpty(vararg strings: String?): Boolean {
			for (s in strings) if (StringUtils.isEmpty(s)) return false
			return true
		}

		/**
		 * The two codes map to string resources; any other value, null included, gives an empty
		 * label.
		 */
		fun getAnswerLabel(context: Context, answer: String?): String = when (answer) {
			"1" -> context.getString(R.string.answer_yes)
			"0" -> context.getString(R.string.answer_none)
			else -> ""
		}

		fun isValidRecommendLabel(context: Context, label: String?): Boolean = when {
			label == null -> false
			StringUtils.isBlank(label) -> false
			label == context.getString(R.string.recommend_label_job_feed) -> false
			else -> true
		}

		fun linkifyText(photoRecommendTextView: TextView, comment: String?) {
			val text = comment ?: ""
			val jobFeedHelper = JobFeedHelper()
			val spannable = SpannableString(text)
			val urlPattern = Pattern.compile("(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
			val matcher = urlPattern.matcher(text)
			while (matcher.find()) {
				val url = matcher.group()
				val start = matcher.start()
				val end = matcher.end()
				// Every span shares one JobFeedHelper. EXCLUSIVE_EXCLUSIVE keeps text inserted at
				// either edge out of the span.
				spannable.setSpan(UrlClickSpan(url, jobFeedHelper), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
			photoRecommendTextView.text = spannable
			// The view needs a movement method for touches to reach the clickable spans.
			photoRecommendTextView.movementMethod = ClickableLinkMovementMethod()
		}

		fun bindVisibility(bodyView: View, separatorView: View, value: String?): Boolean = when (setVisibilityIfNotEmpty(bodyView, value)) {
			true -> {
				separatorView.visibility = View.VISIBLE
				true
			}
			false -> {
				separatorView.visibility = View.GONE
				false
			}
		}

		/**
		 * Only the exact string "1" shows the view; null, "0" and anything else set GONE, which
		 * also removes it from layout.
		 */
		fun setVisibilityIfFlagged(view: View, value: String?): Boolean = when (value) {
			"1" -> {
				view.visibility = View.VISIBLE
				true
			}
			else -> {
				view.visibility = View.GONE
				false
			}
		}

		fun setVisibilityIfNotEmpty(view: View, value: String?): Boolean = when {
			value == null -> {
				view.visibility = View.GONE
				false
			}
			// Only null and the exact empty string hide the view; a value made of spaces is still
			// shown.
			value == "" -> {
				view.visibility = View.GONE
				false
			}
			else -> {
				view.visibility = View.VISIBLE
				true
			}
		}
	}
}
