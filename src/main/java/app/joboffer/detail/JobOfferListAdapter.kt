/*
 * Shows subscription job offers as data-bound summary rows and publishes, through hasSelectedItem,
 * whether any item in the current list is checked. The constructor submits the initial list. Each
 * bind wires the row and its star button to click handlers that share one enable flag, and sets
 * the star's image, enabled state and alpha from the item's folder type code.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.click.ProtectDualClickListener
import app.databinding.JobOfferSummaryBinding
import bookmark.SubscriptionJobOfferData
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.R

class JobOfferListAdapter(
    context: Context,
    viewLifecycleOwner: LifecycleOwner,
    items: List<SubscriptionJobOfferData>,
) : ListAdapter<SubscriptionJobOfferData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val lifecycleOwner: LifecycleOwner
    /**
     * Holds the list given at construction; later submitList calls replace currentList but leave
     * this reference unchanged.
     */
    val items: List<SubscriptionJobOfferData>
    private val inflater: LayoutInflater
    /**
     * One flag handed to every ProtectDualClickListener this adapter creates, so row taps and star
     * taps on all rows read the same enabled state.
     */
    private val clickEnabled: AtomicBoolean
    /**
     * True while any item in the current list is checked; it starts as false and is rewritten on
     * every list change.
     */
    val hasSelectedItem: androidx.lifecycle.MutableLiveData<Boolean>

    var onItemClickListener: ((SubscriptionJobOfferData) -> Unit)? = null
    var onFavoriteClickListener: ((SubscriptionJobOfferData) -> Unit)? = null

    class JobOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: JobOfferSummaryBinding? = null
    }

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change, such as checked flipping,
         * is diffed as a removal plus an insertion rather than an in-place change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubscriptionJobOfferData>() {
            override fun areItemsTheSame(
                oldItem: SubscriptionJobOfferData,
                newItem: SubscriptionJobOfferData,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SubscriptionJobOfferData,
                newItem: SubscriptionJobOfferData,
            ): Boolean = oldItem == newItem
        }
    }

    init {
        this.lifecycleOwner = viewLifecycleOwner
        this.items = items
        this.inflater = LayoutInflater.from(context)
        this.clickEnabled = AtomicBoolean(true)
        this.hasSelectedItem = androidx.lifecycle.MutableLiveData<Boolean>(false)
        // This must come after hasSelectedItem is created. With no previous list, ListAdapter
        // applies the first list synchronously and calls onCurrentListChanged, which writes to
        // hasSelectedItem.
        submitList(items)
    }

    override fun onCurrentListChanged(
        previousList: List<SubscriptionJobOfferData>,
        currentList: List<SubscriptionJobOfferData>,
    ) {
        // For example, checked values [false, true, false] give true, and an empty list gives
        // false.
        hasSelectedItem.setValue(currentList.any { it.checked })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates JobOfferViewHolder, and it always
        // sets that holder's binding.
        val viewHolder = holder as JobOfferListAdapter.JobOfferViewHolder
        val item = getItem(position)

        viewHolder.binding?.apply {
            setLifecycleOwner(this@JobOfferListAdapter.lifecycleOwner)
            setSummary(item)
            val checked = item.checked
            container.isSelected = checked
            container.setOnClickListener(
                ProtectDualClickListener(OnItemClickHandler(this@JobOfferListAdapter, item))
                    .setClickEnabled(clickEnabled)
            )

            viewHolder.binding?.apply {
                val view = closeButton ?: return@apply
                // Alpha is reset first because holders are recycled; a row last bound with code
                // "2" or "3" would otherwise keep 0.3.
                view.setAlpha(1.0f)
                // Codes "2" and "3" give a disabled star at 0.3 alpha, "1" gives an enabled
                // selected star, and any other value gives an enabled unselected star.
                when (item.folderTypeCode) {
                    "2",
                    "3",
                    -> {
                        view.setImageResource(R.drawable.ic_full_inset_favorite_star_on_disable)
                        view.isEnabled = false
                        view.alpha = 0.3f
                    }
                    "1" -> {
                        view.setImageResource(R.drawable.ic_full_inset_favorite_star_on)
                        view.isEnabled = true
                        view.isSelected = true
                    }
                    else -> {
                        view.setImageResource(R.drawable.ic_full_inset_favorite_star_disable)
                        view.isEnabled = true
                        view.isSelected = false
                    }
                }
            }

            closeButton.setOnClickListener(
                ProtectDualClickListener(ItemClickHandler(this@JobOfferListAdapter, item))
                    .setClickEnabled(clickEnabled)
            )

            // Applies the new bindings now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without attaching to the parent, since RecyclerView adds it itself.
        // The binding is kept on the holder for use in onBindViewHolder.
        return DataBindingUtil.inflate<JobOfferSummaryBinding>(
            inflater, R.layout.view_subscription_joboffer_list_item,
            parent,
            false
        ).let {
            JobOfferViewHolder(it.root).apply {
                binding = it
            }
        }
    }
}
