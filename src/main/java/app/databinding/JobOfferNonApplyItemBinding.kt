/*
 * Binds one card of a job offer list and turns taps on it into tracking calls and view-model
 * coroutines. The constructor casts slots from a 56-slot view array into the JobOfferCardBinding
 * base class. The setters record which inputs changed as bits in dirtyFlags and request a rebind.
 * executeBindings then attaches the click and checked-change listeners. Taps come back through
 * onItemClick, onCheckedChanged and the nested CassetteApplyClickListener. Each path checks the
 * shared JobOfferNonApplyListViewModel, reads the card's JobOfferListItem from the view tag, and
 * reports to the fragment's trackers before launching a coroutine in viewModelScope.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import app.chart.JobOfferNonApplyListAdapter
import analytics.AnalyticsEvent
import analytics.ApplicationType
import callback.ClickCallback
import callback.OnCheckedChangeCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dto.JobOfferListItem as JobOfferNonApplyItemDto
import app.dto.SessionData
import app.text3.SearchParamFormatter
import app.analytics.DorderiaAction
import app.analytics.TagNames
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.OnClickBookMarkCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.OnClickCellSubscriptionCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.OnClickListCheckBoxCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.OnClickJobOfferListCellCoroutine

/**
 * The slot numbers here must match the numbering set up in the companion object: 0 to 5 are tagged
 * views, 6 is the included row and 7 to 55 come from sViewsWithIds, so changing either side alone
 * puts the wrong view into a base-class field or fails the cast.
 */
class JobOfferNonApplyItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : JobOfferCardBinding(
    bindingComponent,
    view,
    bindings[30] as TextView,
    bindings[28] as ImageView,
    bindings[29] as TextView,
    bindings[36] as TextView,
    bindings[34] as ImageView,
    bindings[35] as TextView,
    bindings[3] as Button,
    bindings[12] as TextView,
    bindings[33] as TextView,
    bindings[31] as ImageView,
    bindings[32] as TextView,
    bindings[27] as View,
    bindings[8] as View,
    bindings[48] as TextView,
    bindings[46] as ImageView,
    bindings[47] as TextView,
    bindings[6] as RelativeContainerBinding,
    bindings[51] as TextView,
    bindings[49] as ImageView,
    bindings[50] as TextView,
    bindings[7] as ConstraintLayout,
    bindings[13] as TextView,
    bindings[1] as CardView,
    bindings[4] as Button,
    bindings[5] as CheckBox,
    bindings[52] as JobOfferLabelView,
    bindings[15] as FrameLayout,
    bindings[14] as LinearLayout,
    bindings[42] as TextView,
    bindings[40] as ImageView,
    bindings[41] as TextView,
    bindings[39] as TextView,
    bindings[37] as ImageView,
    bindings[9] as TextView,
    bindings[11] as ImageView,
    bindings[45] as TextView,
    bindings[43] as ImageView,
    bindings[44] as TextView
), ClickCallback.ClickHandler, OnCheckedChangeCallback.CheckedChangeHandler {

    /**
     * mapBindings walks the inflated view tree once and returns an array of 56 slots, filled from
     * sIncludes and sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 56, sIncludes, sViewsWithIds)
    )

    // The views the base class holds, under this layout's names
    private val applyNeedButton: Button get() = applyButton
    private val pitem_root: ConstraintLayout get() = contentLayout
    private val pdetail_button: Button get() = detailButton
    private val pfav_button: CheckBox get() = checkBox

    /**
     * Created lazily in executeBindings and reused on later rebinds, with only its viewModel
     * replaced.
     */
    var cassetteApplyListener: CassetteApplyClickListener? = null
    /**
     * Bit 1 is set by W0, bit 2 by setJobOffer, bit 4 by setJobOfferViewModel and bit 8 by
     * invalidateAll. The -1 start value is replaced with 8 by invalidateAll in the second init
     * block.
     */
    var dirtyFlags: Long = -1L

    /**
     * Clears the binding tags left on the tagged views so they don't hold stale tag values, and
     * registers the included row as a child binding so it rebinds with this one.
     */
    init {
        applyNeedButton.setTag(null)
        setContainedBinding(includedRow)
        pitem_root.setTag(null)
        pdetail_button.setTag(null)
        pfav_button.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[2] as LinearLayout).setTag(null)
        // Stores this binding on the root view, where the data binding library can look it up
        // again for the same view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
    }

    /**
     * The ids 1 to 3 are passed back as the type argument of onItemClick, so they must stay in
     * step with the branches there.
     */
    val openJobOfferCallback: ClickCallback = ClickCallback(this, 1)
    val bookmarkCallback: ClickCallback = ClickCallback(this, 2)
    val checkedChangeCallback: OnCheckedChangeCallback = OnCheckedChangeCallback(this, 3)

    /**
     * Runs after the callbacks above are created, so the rebind it requests never attaches null
     * listeners.
     */
    init {
        invalidateAll()
    }

    /**
     * Takes the pending bits and applies only the listener changes they ask for, then rebinds the
     * included row.
     */
    public override fun executeBindings() {
        var flags = 0L
        // Reads and clears the flags under the same lock the setters use, so a change that arrives
        // during binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel2 = jobOfferViewModel
        // 0xc covers bits 4 and 8. After only setJobOfferViewModel, flags is 4 and the mask gives
        // 4, so the detail button gets its listener again. After only setJobOffer, flags is 2 and
        // the mask gives 0, so no listener changes.
        val viewModelFlags = flags and 0xcL
        var listener2: CassetteApplyClickListener? = null
        // With no view model, listener2 stays null, and on a rebind the detail button's click
        // listener is cleared.
        if (viewModelFlags != 0L && viewModel2 != null) {
            listener2 = cassetteApplyListener
            if (listener2 == null) {
                listener2 = CassetteApplyClickListener()
                cassetteApplyListener = listener2
            }
            listener2.viewModel = viewModel2
        }
        // Only a full invalidation sets these three listeners, because they depend on no bound
        // variable.
        if ((flags and 8L) != 0L) {
            applyNeedButton.setOnClickListener(bookmarkCallback)
            pitem_root.setOnClickListener(openJobOfferCallback)
            pfav_button.setOnCheckedChangeListener(checkedChangeCallback)
        }
        if (viewModelFlags != 0L) {
            pdetail_button.setOnClickListener(listener2)
        }
        // Runs even when no local bit was set, so pending changes in the included row are still
        // applied.
        executeBindingsOn(includedRow)
    }

    /**
     * Reports pending work when either this binding or the included row has changes that haven't
     * been bound yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (includedRow.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets the dirty flags to 8 rather than ORing it in, so a full rebind replaces any partial
     * bits. The included row is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        includedRow.invalidateAll()
        requestRebind()
    }

    /**
     * Only field 0 with field id 0 counts as a change. It sets bit 1 and returns true. Any other
     * pair returns false and marks nothing, and the next executeBindings clears bit 1.
     */
    public override fun W0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        return true
    }

    /**
     * Passes the owner on to the included row so both bindings follow the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedRow.setLifecycleOwner(lifecycleOwner)
    }

    // Callback 1 opens the job offer, callback 2 adds it to the bookmarks
    override fun onItemClick(view: View, type: Int) {
        // Any type other than 1 or 2 does nothing.
        if (type != 1) {
            if (type == 2) {
                val item = jobOfferViewModel
                if (item != null) {
                    // Both checks must pass, so a tap that the view model rejects, or that comes
                    // too soon after another, sends no tracking and starts no coroutine.
                    if (item.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {
                        // The tapped view's tag must hold a JobOfferListItem at click time, or
                        // this cast throws a ClassCastException.
                        val itemDto = view.tag as JobOfferNonApplyItemDto
                        // When the item says a bookmark can't run, the tap is ignored without
                        // tracking.
                        if (itemDto.isCanBookmarkExecute) {
                            val jobItem = (view.tag as JobOfferNonApplyItemDto).listDto
                            if (jobItem != null) {
                                val jobOfferListFragment =
                                    FragmentManager.findFragment<Fragment>(view) as JobOfferNonApplyListFragment
                                val labelText = SearchParamFormatter.listBadgeTags(jobItem, view.context, true)
                                val tagText = SearchParamFormatter.listFeatureTags(jobItem, view.context)
                                val dorderiaTracker = jobOfferListFragment.dorderiaTracker
                                val outputMap: MutableMap<String, Any> = LinkedHashMap()
                                outputMap["Type"] = TagNames.sndListTag("3")
                                dorderiaTracker.state.tracker = DorderiaAction.FavoritePlainAction()
                                dorderiaTracker.track(outputMap)
                                val karteEvent = KarteCustomEventTracker.BookmarkAdd
                                val karteData = karteEvent.data
                                karteData.joboffer_management_no = listOf(jobItem.jobofferManagementNo ?: ""
                                )
                                // For example, "A:B:" splits into A, B and an empty string,
                                // dropLastWhile removes the empty tail, and joboffer_labels
                                // becomes [A, B]. With empty text the field is left as it was.
                                if (labelText!!.isNotEmpty()) {
                                    val labels = labelText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                    karteData.joboffer_labels = listOf(*labels)
                                }
                                if (tagText!!.isNotEmpty()) {
                                    val tags = tagText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                    karteData.joboffer_tags = listOf(*tags)
                                }
                                KarteTracker.trackCustomEvent(karteEvent)
                                val jobOfferListener = jobOfferListFragment.analyticsTracker
                                val trackMap: MutableMap<String, Any> = LinkedHashMap()
                                trackMap["&&c11"] = jobItem.jobofferManagementNo ?: ""
                                trackMap["&&c30"] = labelText
                                trackMap["&&c31"] = tagText
                                trackMap["&&v81"] = labelText
                                trackMap["&&v11"] = jobItem.jobofferManagementNo ?: ""
                                jobOfferListener.track(
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_POST_BOOKMARK_ADD,
                                    trackMap
                                )
                                // The bookmark work runs after all tracking calls, in the view
                                // model's scope, so it is cancelled when that view model is
                                // cleared.
                                item.viewModelScope.launch { OnClickBookMarkCoroutine(item, itemDto, jobItem).execute() }
                            }
                        }
                    }
                }
            }
        } else {
            // The adapter is read here and not in executeBindings, and it must be set before a
            // tap, because the !! below throws on null.
            val adapter = jobOffer
            val item = jobOfferViewModel
            if (item != null) {
                if (item.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {
                    val jobItem = (view.tag as JobOfferNonApplyItemDto).listDto
                    if (jobItem != null) {
                        val jobOfferListFragment =
                            FragmentManager.findFragment<Fragment>(view) as JobOfferNonApplyListFragment
                        // This is computed before readFlag is changed below. An unread item with
                        // "0" gives "1", and any other value gives "0", so the coroutine receives
                        // the flipped state.
                        val readFlag = if (jobItem.readFlag == "0") "1" else "0"
                        var event = AnalyticsEvent.JOBOFFER_NO_APPLY_POST_OPEN_JOBOFFER
                        val karteEvent = KarteCustomEventTracker.OpenJoboffer
                        val labelText = SearchParamFormatter.listBadgeTags(jobItem, view.context, true)
                        val tagText = SearchParamFormatter.listFeatureTags(jobItem, view.context)
                        val wasUnread: Boolean
                        // On the first open the item is marked read in memory, its unread icon is
                        // hidden, the count in the repository is lowered and the event is switched
                        // to the new-offer variant. Opening it again does none of this.
                        if ("0" == jobItem.readFlag) {
                            jobItem.readFlag = "1"
                            // Looked up from the tapped view, so the unread icon must be a
                            // descendant of it, or findViewById returns null and this line throws.
                            view.findViewById<ImageView>(R.id.unread).visibility = View.INVISIBLE
                            jobOfferListFragment.apiRepository.decrementJobofferCount()
                            event = AnalyticsEvent.JOBOFFER_NO_APPLY_POST_OPEN_NEW_JOBOFFER
                            wasUnread = true
                        } else {
                            wasUnread = false
                        }
                        val jobOfferListener = jobOfferListFragment.analyticsTracker
                        val outputMap: MutableMap<String, Any> = LinkedHashMap()
                        outputMap["&&c11"] = jobItem.jobofferManagementNo ?: ""
                        outputMap["&&c30"] = labelText!!
                        outputMap["&&c31"] = tagText!!
                        outputMap["&&v81"] = labelText
                        outputMap["&&v11"] = jobItem.jobofferManagementNo ?: ""
                        // A management number the adapter can't find gives a negative index, and
                        // then both position keys are left out of the map.
                        val jobCardIndex = adapter!!.indexOfCode(jobItem.jobofferManagementNo)
                        if (jobCardIndex >= 0) {
                            outputMap["&&c64"] = jobCardIndex
                            outputMap["&&v80"] = jobCardIndex
                        }
                        jobOfferListener.track(event, outputMap)
                        val karteData = karteEvent.data
                        karteData.joboffer_management_no = listOf(jobItem.jobofferManagementNo ?: ""
                        )
                        if (labelText.isNotEmpty()) {
                            val labels = labelText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                            karteData.joboffer_labels = listOf(*labels)
                        }
                        if (tagText.isNotEmpty()) {
                            val tags = tagText.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                            karteData.joboffer_tags = listOf(*tags)
                        }
                        karteData.folder_type_name = AppUtils.getJobFeedLabel("3".toInt())
                        karteData.translate_corp_name_knj_abb = jobItem.corpNameAbbreviation
                        karteData.job_heading = jobItem.jobHeading
                        // is_joboffer_read is set only on a first open, otherwise it stays at the
                        // value the event data already holds.
                        if (wasUnread) {
                            karteData.is_joboffer_read = true
                        }
                        KarteTracker.trackCustomEvent(karteEvent)
                        // The flag is set right after the launch, before the coroutine finishes.
                        item.viewModelScope.launch { OnClickJobOfferListCellCoroutine(item, adapter, jobItem, jobOfferListFragment, readFlag).execute() }
                        item.isJobOfferOpened = true
                    }
                }
            }
        }
    }

    /**
     * Sets bit 2, which matches neither executeBindings mask, so listeners stay as they are while
     * the new adapter is still used on the next open tap.
     */
    override fun setJobOffer(adapter: JobOfferNonApplyListAdapter?) {
        jobOffer = adapter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Without a view model the change is dropped and nothing is launched.
        val jobOfferViewModel = jobOfferViewModel ?: return
        jobOfferViewModel.viewModelScope.launch { OnClickListCheckBoxCoroutine(jobOfferViewModel, button, isChecked).execute() }
    }

    /**
     * Sets bit 4, so the next executeBindings gives the detail button's listener the new view
     * model.
     */
    override fun setJobOfferViewModel(jobOfferLayout: JobOfferNonApplyListViewModel?) {
        jobOfferViewModel = jobOfferLayout
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    companion object {
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(56)

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The layout at slot 2 includes view_guestion, and its binding goes into slot 6, the
            // RelativeContainerBinding passed to the base class.
            sIncludes.setIncludes(
                2,
                arrayOf("view_guestion"),
                intArrayOf(6),
                intArrayOf(R.layout.view_guestion)
            )
            // Views found by id take slots 7 to 55, after the six tagged views and the included
            // row.
            sViewsWithIds.put(R.id.item_root, 7)
            sViewsWithIds.put(R.id.dummy_divider_for_animation, 8)
            sViewsWithIds.put(R.id.send_date, 9)
            sViewsWithIds.put(R.id.icon_new, 10)
            sViewsWithIds.put(R.id.unread, 11)
            sViewsWithIds.put(R.id.corp_name, 12)
            sViewsWithIds.put(R.id.job_heading, 13)
            sViewsWithIds.put(R.id.label_joboffer_card_confirm_done, 14)
            sViewsWithIds.put(R.id.jobofferTags, 15)
            sViewsWithIds.put(R.id.interviewCommit, 16)
            sViewsWithIds.put(R.id.titleInterviewCommit, 17)
            sViewsWithIds.put(R.id.valueInterviewCommit, 18)
            sViewsWithIds.put(R.id.suffixInterviewCommit, 19)
            sViewsWithIds.put(R.id.scout, 20)
            sViewsWithIds.put(R.id.labelOffered, 21)
            sViewsWithIds.put(R.id.labelIchiosi, 22)
            sViewsWithIds.put(R.id.labelTeMatch, 23)
            sViewsWithIds.put(R.id.labelNewJob, 24)
            sViewsWithIds.put(R.id.recommendedLabel, 25)
            sViewsWithIds.put(R.id.barrierDivider, 26)
            sViewsWithIds.put(R.id.divider, 27)
            sViewsWithIds.put(R.id.ability_headline_icon, 28)
            sViewsWithIds.put(R.id.ability_headline_title, 29)
            sViewsWithIds.put(R.id.ability_headline_contents, 30)
            sViewsWithIds.put(R.id.customer_pr_icon, 31)
            sViewsWithIds.put(R.id.customer_pr_title, 32)
            sViewsWithIds.put(R.id.customer_pr_comment, 33)
            sViewsWithIds.put(R.id.biz_place_icon, 34)
            sViewsWithIds.put(R.id.biz_place_title, 35)
            sViewsWithIds.put(R.id.biz_place_contents, 36)
            sViewsWithIds.put(R.id.salary_icon, 37)
            sViewsWithIds.put(R.id.salary_title, 38)
            sViewsWithIds.put(R.id.salary_contents, 39)
            sViewsWithIds.put(R.id.paid_holidays_icon, 40)
            sViewsWithIds.put(R.id.paid_holidays_title, 41)
            sViewsWithIds.put(R.id.paid_holidays_contents, 42)
            sViewsWithIds.put(R.id.working_time_icon, 43)
            sViewsWithIds.put(R.id.working_time_title, 44)
            sViewsWithIds.put(R.id.working_time_contents, 45)
            sViewsWithIds.put(R.id.employee_count_icon, 46)
            sViewsWithIds.put(R.id.employee_count_title, 47)
            sViewsWithIds.put(R.id.employee_count_contents, 48)
            sViewsWithIds.put(R.id.interview_count_icon, 49)
            sViewsWithIds.put(R.id.interview_count_title, 50)
            sViewsWithIds.put(R.id.interview_count_contents, 51)
            sViewsWithIds.put(R.id.joboffer_list_condition, 52)
            sViewsWithIds.put(R.id.bookmark_for_search, 53)
            sViewsWithIds.put(R.id.guideFavoriteToSubscribe, 54)
            sViewsWithIds.put(R.id.barrier4, 55)
        }
    }

    /**
     * The shared instance only works after executeBindings has given it a view model.
     */
    class CassetteApplyClickListener : View.OnClickListener {
        var viewModel: JobOfferNonApplyListViewModel? = null

        override fun onClick(view: View) {
            // Throws if the button is clicked before a view model has been bound.
            val jobOfferViewModel = viewModel!!
            if (!jobOfferViewModel.canClick(view)) return
            if (!JobOfferListViewModel.isValidClickTime(view)) return
            val jobItem = (view.tag as JobOfferNonApplyItemDto).listDto
            if (jobItem == null) return
            val jobOfferListFragment =
                FragmentManager.findFragment<Fragment>(view) as JobOfferNonApplyListFragment
            // Builds a single-entry SessionData of type APPLICATION_CONFIRMATION_REQUEST_SINGLE
            // from the item. The Bundle below carries it under SUBSCRIPTION_SELECTITEM_KEY.
            val selectJobItem = SessionData()
            val entry = SessionData.Entry()
            entry.selected = false
            entry.id = jobItem.jobofferManagementNo
            entry.title = jobItem.corpName
            entry.date = jobItem.corpNameAbbreviation
            entry.place = jobItem.jobHeading
            entry.label = SearchParamFormatter.listBadgeTags(jobItem, view.getContext(), true)
            entry.url = SearchParamFormatter.listFeatureTags(jobItem, view.getContext())
            selectJobItem.session = ApplicationType.APPLICATION_CONFIRMATION_REQUEST_SINGLE
            selectJobItem.entries.add(entry)
            val bundle = Bundle()
            bundle.putSerializable("SUBSCRIPTION_SELECTITEM_KEY", selectJobItem)
            // Turned off before tracking and before the coroutine is launched.
            jobOfferViewModel.isApplyEnabled = false
            val jobOfferListener = jobOfferListFragment.analyticsTracker
            val outputMap: MutableMap<String, Any> = LinkedHashMap()
            outputMap["&&c11"] = entry.id
            outputMap["&&v11"] = entry.id
            outputMap["&&c24"] = AppUtils.getJobFeedLabel("3".toInt())
            jobOfferListener.track(
                AnalyticsEvent.JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY,
                outputMap
            )
            jobOfferViewModel.viewModelScope.launch { OnClickCellSubscriptionCoroutine(jobOfferViewModel, selectJobItem, bundle).execute() }
        }
    }
}
