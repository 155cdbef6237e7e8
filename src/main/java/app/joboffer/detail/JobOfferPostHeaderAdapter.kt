/*
 * Binds one header row from fixed data. The icon uses the SVG when present, otherwise the PNG
 * drawable, and is hidden when neither exists. The data's title goes to the subtitle view, and its
 * description goes to the title view.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SvgHeaderBinding
import bookmark.JobOfferPostJFCassetteHeaderData
import jp.co.solnevan.agent.pdt.android.R

class JobOfferPostHeaderAdapter(
    context: Context,
    val data: JobOfferPostJFCassetteHeaderData,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        return R.layout.view_job_offer_post_jf_cassette_header
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HeaderViewHolder

        onBindHeader(viewHolder)
    }

    private fun onBindHeader(viewHolder: HeaderViewHolder) {
        val item = data
        val binding = viewHolder.binding
        // The SVG wins when both icon forms are set.
        if (null != item.iconSvg) {
            binding.icon.isVisible = true
            binding.icon.setSVG(item.iconSvg!!)
        } else if (null != item.iconPng) {
            binding.icon.isVisible = true
            binding.icon.setImageDrawable(item.iconPng!!)
        } else {
            binding.icon.isVisible = false
        }
        binding.subtitle.text = item.title
        // A null or empty description hides the view, but its text is still assigned.
        binding.title.isVisible = !item.description.isNullOrEmpty()
        binding.title.text = item.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because this adapter has a single layout.
        val binding = SvgHeaderBinding.inflate(inflater, parent, false)

        return HeaderViewHolder(binding)
    }

    class HeaderViewHolder(val binding: SvgHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
