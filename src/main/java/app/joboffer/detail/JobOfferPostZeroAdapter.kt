/*
 * Adapter for exactly one empty-result row built from ConstraintImageBinding, with no data behind
 * it and nothing set at bind time.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintImageBinding
import jp.co.solnevan.agent.pdt.android.R

class JobOfferPostZeroAdapter(
    context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * Returns the layout resource id as the sole view type; onCreateViewHolder does not look at
     * it.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_job_offer_post_jf_cassette_zero
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ZeroViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConstraintImageBinding.inflate(inflater, parent, false)

        return ZeroViewHolder(binding.root)
    }

    class ZeroViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
