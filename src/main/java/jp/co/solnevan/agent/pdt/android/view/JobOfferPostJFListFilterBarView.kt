/*
 * Inflates the post-JF list filter bar layout and attaches it as a child during construction; the
 * class adds no other behavior.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LayoutBaseBinding
import jp.co.solnevan.agent.pdt.android.R

class JobOfferPostJFListFilterBarView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passing true attaches the inflated views to this LinearLayout directly.
        val binding = DataBindingUtil.inflate<LayoutBaseBinding>(
            LayoutInflater.from(context),
            R.layout.view_job_offer_post_jf_list_filter_bar,
            this,
            true
        )
    }
}
