/*
 * Renders one footer row whose look follows a LiveData of SectionState. In the idle state it shows
 * a read-more control or row1 depending on pagination, in the loading state row3, and in the error
 * state the retry row2. A forever-observer requests a rebind of position 0 on idle, loading or
 * error changes, and the bind reads state.value directly. Because observeForever has no lifecycle,
 * the observer is added and removed around RecyclerView attach and detach and around window attach
 * and detach. Taps call the FooterListener with the section id captured at the last bind.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.click.ProtectDualClickListener
import app.databinding.ThreeRowBase
import app.jobOffer.JobOfferPostSectionClickListener
import bookmark.SectionState
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.R

class JobOfferPostFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val inflater: LayoutInflater
    private val state: LiveData<SectionState>
    private val listener: FooterListener
    private val clickEnabled: AtomicBoolean
    /**
     * Assigned in the constructor before first use; the attach callbacks read it only when they
     * fire, which is after construction.
     */
    private lateinit var stateObserver: FooterStateObserver

    /**
     * LiveData ignores a second observeForever of an observer it already holds, so overlapping
     * attach calls do not stack. Removing the observer on detach stops the LiveData from keeping a
     * reference to this adapter.
     */
    private val windowAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            state.observeForever(stateObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            state.removeObserver(stateObserver)
        }
    }

    constructor(
        context: Context,
        state: LiveData<SectionState>,
        _clickEnableFlag: AtomicBoolean,
        listener: JobOfferPostSectionClickListener,
    ) : super() {
        this.inflater = LayoutInflater.from(context)
        this.state = state
        this.listener = listener
        this.clickEnabled = _clickEnableFlag

        // The observer is stored before observeForever runs. If state already holds a value,
        // LiveData delivers it at once, which only requests a rebind. Other state types cause no
        // rebind.
        state.observeForever(FooterStateObserver {
            when (it) {
                is SectionState.IdleState,
                is SectionState.LoadingState,
                is SectionState.ErrorState,
                -> notifyItemChanged(0)
                else -> {}
            }
        }.also { stateObserver = it })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowAttachListener)
        state.observeForever(stateObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowAttachListener)
        state.removeObserver(stateObserver)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.view_job_offer_post_jf_cassette_footer
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FooterViewHolder

        onBindFooter(viewHolder)
    }

    private fun onBindFooter(viewHolder: FooterViewHolder) {
        // With no value yet, the holder is left as inflated or as last bound, click listeners
        // included.
        val currentState = state.value ?: return
        val binding = viewHolder.binding
        val id = when (currentState) {
            is SectionState.IdleState -> {
                val item = currentState.sectionViewData.pagination
                // For example, hasMore true shows content and hides row1, while hasMore false
                // hides content and shows row1.
                binding.content.isVisible = item.hasMore
                binding.row1.isGone = item.hasMore
                binding.row3.isVisible = false
                binding.row2.isVisible = false
                currentState.id
            }
            is SectionState.LoadingState -> {
                binding.content.isVisible = false
                binding.row1.isVisible = false
                binding.row3.isVisible = true
                binding.row2.isVisible = false
                currentState.id
            }
            is SectionState.ErrorState -> {
                binding.content.isVisible = false
                binding.row1.isVisible = false
                binding.row3.isVisible = false
                binding.row2.isVisible = true
                currentState.id
            }
            else -> {
                binding.content.isVisible = false
                binding.row1.isVisible = false
                binding.row3.isVisible = false
                binding.row2.isVisible = false
                currentState.id
            }
        }
        // Both listeners are replaced on every bind so they carry the current id; they are set
        // even when their views are hidden.
        binding.content.setOnClickListener(
            ProtectDualClickListener {
                listener.onReadMore(id)
            }.setClickEnabled(clickEnabled)
        )
        binding.row2.setOnClickListener(
            ProtectDualClickListener {
                listener.onRetry(id)
            }.setClickEnabled(clickEnabled)
        )
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without attaching to the parent, and viewType is ignored because
        // there is only one layout.
        val binding = DataBindingUtil.inflate<ThreeRowBase>(inflater, R.layout.view_job_offer_post_jf_cassette_footer, parent, false)

        return FooterViewHolder(binding)
    }

    inner class FooterViewHolder(val binding: ThreeRowBase) : RecyclerView.ViewHolder(binding.root)

    interface FooterListener {
        fun onReadMore(sectionId: SectionState.SectionId)
        fun onRetry(sectionId: SectionState.SectionId)
    }
}
