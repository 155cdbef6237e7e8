/*
 * Adapter for exactly one error row, inflated from JobOfferBadgeBinding. It holds no data, so
 * binding only casts the holder and sets nothing.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.JobOfferBadgeBinding
import jp.co.solnevan.agent.pdt.android.R

class JobOfferPostErrorAdapter(
    context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * The layout resource id serves as the only view type; onCreateViewHolder ignores it and
     * always inflates the same binding.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_job_offer_post_jf_cassette_error
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ErrorViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = JobOfferBadgeBinding.inflate(inflater, parent, false)

        return ErrorViewHolder(binding.root)
    }

    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
