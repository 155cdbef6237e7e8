/*
 * Shows one fixed row inflated from ImageBinding, for example as a header above other lists.
 * Binding does nothing because the row carries no data, and the count is always one, so the row
 * never changes after inflation.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBinding

class HeaderAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageBinding.inflate(
            inflater,
            parent,
            false
        )
        return HeaderViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = 1

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
