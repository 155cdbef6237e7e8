/*
 * Shows the job cassettes of one section in a RecyclerView and turns each tap into a
 * Listener.onAction call carrying the action, the section id and the row's data. Rows come from
 * items, which the state observer rewrites. The adapter observes the LiveData without a lifecycle
 * owner. It therefore registers on creation, on attachment to a RecyclerView and when that view
 * returns to a window, and it unregisters on either detachment.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.click.ProtectDualClickListener
import app.dto.JobOfferPostJFCassetteItemDto
import bookmark.SectionState
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.agent.pdt.android.R

/**
 * 掲載求人・JobFeed のセクションの求人カセット。行はセクションの状態（LiveData）の items に従い、
 * カセット・キープ・見送りのタップを [Listener] へ渡す
 */
class JobOfferPostCassetteAdapter(
    context: Context,
    private val state: LiveData<SectionState>,
    private val clickEnabled: AtomicBoolean,
    val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One callback for every tap; the Action value tells which part of the cassette was touched.
     */
    interface Listener {
        enum class Action { ClickContent, ClickLabelHelp, ClickBookmark, ClickApplyNot }

        fun onAction(action: Action, sectionId: SectionState.SectionId, data: JobOfferPostJFCassetteItemDto)

        /** [Action] under the names the click lambdas (ContentAction, BookmarkAction...) use */
        object Type {
            val Content = Action.ClickContent
            val LabelHelp = Action.ClickLabelHelp
            val Bookmark = Action.ClickBookmark
            val ApplyNot = Action.ClickApplyNot
        }
    }

    private val inflater = LayoutInflater.from(context)

    /** the section's id, header and rows: [UpdateStateAction] copies them from each state and redraws */
    var stateId: SectionState.SectionId? = null
    var header: bookmark.JobOfferPostJFCassetteHeaderData? = null
    var items: List<JobOfferPostJFCassetteItemDto> = emptyList()

    /**
     * Null states stop at it?.let and never reach UpdateStateAction, so the rows keep their last
     * values.
     */
    private val stateObserver = UpdateStateAction(this).let { update -> FooterStateObserver { it?.let(update) } }

    /**
     * Lets a RecyclerView that leaves the window stop receiving states, and resume when it comes
     * back, while the adapter itself stays attached.
     */
    private val windowAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            state.observeForever(stateObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            state.removeObserver(stateObserver)
        }
    }

    init {
        // Every new state (read more, folder change, error with data) goes through UpdateStateAction.
        state.observeForever(stateObserver)
    }

    /**
     * Registers again because onDetachedFromRecyclerView removes the observer; without this, a
     * re-attached adapter would show frozen rows.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowAttachListener)
        state.observeForever(stateObserver)
    }

    /**
     * Drops both the window listener and the observer, so an adapter taken off its list leaves
     * nothing registered on the LiveData.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowAttachListener)
        state.removeObserver(stateObserver)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A single view type: the layout id serves as the type, and onCreateViewHolder inflates that
     * layout whatever viewType it gets.
     */
    override fun getItemViewType(position: Int): Int = R.layout.view_job_offer_post_jf_list_panel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CassetteViewHolder(inflater.inflate(R.layout.view_job_offer_post_jf_list_panel, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]
        // Until the first state sets stateId the row stays unbound, because every click has to
        // report a section id.
        val sectionId = stateId ?: return
        view.findViewById<TextView>(R.id.corp_name).text = item.companyName
        view.findViewById<TextView>(R.id.job_heading).text = item.jobHeading
        view.findViewById<TextView>(R.id.assumed_annual_income_contents).text = item.salaryValue
        // A null list gives an empty text, and a null or empty one hides the whole place group;
        // ["A", "B"] shows as "A B".
        view.findViewById<TextView>(R.id.biz_place_contents_1).text = item.addressList.orEmpty().joinToString(" ")
        view.findViewById<View>(R.id.biz_place_group).isVisible = !item.addressList.isNullOrEmpty()
        // 掲載終了・応募済み・見送り済みはキープも見送りもできない
        val canAct = !item.isClosed && item.folderTypeCode != "2" && item.folderTypeCode != "3"
        // Example: folderTypeCode "1" on an open offer shows the bookmarked text with both buttons
        // enabled; "2", "3" or a closed offer disables both.
        val isBookmarked = item.folderTypeCode == "1"
        view.findViewById<View>(R.id.bookmark_image).isSelected = isBookmarked
        view.findViewById<Button>(R.id.bookmark_icon).apply {
            setText(if (isBookmarked) R.string.joboffer_post_cassette_bookmarked else R.string.joboffer_post_cassette_bookmark)
            isSelected = isBookmarked
            isEnabled = canAct
            // A new listener captures this row's item on every bind, so a recycled view reports
            // the item it now shows; all listeners share the one clickEnabled flag.
            setOnClickListener(ProtectDualClickListener {
                listener.onAction(Listener.Action.ClickBookmark, sectionId, item)
            }.setClickEnabled(clickEnabled))
        }
        view.findViewById<Button>(R.id.apply_not_button).apply {
            isVisible = item.isShowApplyNot
            isEnabled = canAct
            setOnClickListener(ProtectDualClickListener {
                listener.onAction(Listener.Action.ClickApplyNot, sectionId, item)
            }.setClickEnabled(clickEnabled))
        }
        // The row itself always reports ClickContent, even when canAct disables the buttons.
        view.setOnClickListener(ProtectDualClickListener {
            listener.onAction(Listener.Action.ClickContent, sectionId, item)
        }.setClickEnabled(clickEnabled))
    }

    class CassetteViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** the section the rows belong to (null before its first state) */
    val sectionId: SectionState.SectionId?
        get() = stateId

}

/** the section adapter under the name [UpdateStateAction] gives it */
typealias GalsaNexTabAdapter = JobOfferPostCassetteAdapter
