/*
 * Binds the selection area's views into a holder with ButterKnife: the opening and interview
 * counts, content text and a personal-information-sharing block. The sharing block starts hidden.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import jp.co.solnevan.agent.pdt.android.R

object GalsaNexSelectionCustomBindingAdapter {

    class GalsaNexSelectionViewHolder(view: LinearLayout) {
        @kotlin.jvm.JvmField
        var rootView: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.opening_count)
        var openingCount: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.interview_count)
        var interviewCount: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.content)
        var content: TextView? = null

        /**
         * Reading these lateinit fields before ButterKnife.bind assigns them throws
         * UninitializedPropertyAccessException.
         */
        @BindView(R.id.personal_info_share_divider)
        lateinit var personalInfoShareDivider: View

        @BindView(R.id.personal_info_share_title)
        lateinit var personalInfoShareTitle: TextView

        @BindView(R.id.personal_info_share_text)
        lateinit var personalInfoShareText: TextView

        init {
            // Must run before the three lines below, which dereference the lateinit fields.
            // Afterwards the sharing block is GONE, and other code has to set it VISIBLE to show
            // it.
            ButterKnife.bind(this, view)
            this.personalInfoShareDivider.visibility = View.GONE
            this.personalInfoShareTitle.visibility = View.GONE
            this.personalInfoShareText.visibility = View.GONE
        }
    }
}
