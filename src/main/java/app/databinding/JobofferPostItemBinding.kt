/*
 * Binds one job-offer post card in a list and turns its taps and checkbox changes into read-state
 * updates, bookmark changes, analytics and tracking calls, EventBus posts and delayed main-looper
 * work. The setters and the included-layout change hook OR bits into mDirtyFlags under a lock, T0
 * resets the flags to 0x8, and O0 takes and clears them, attaching the four listeners only when
 * 0x8 is present. Clicks arrive in handleItemClick with ids 1 to 3 and checkbox changes in
 * onCheckedChanged. Both read the adapter in user and the view model in offerViewModel at event
 * time, together with the JobOfferPostListItem stored in the view's tag. O0, R0, T0 and Z0 each
 * also forward to the included RelativeContainerBinding.
 */
package app.databinding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsEvent
import analytics.PageId
import app.chart.JobOfferPostListAdapter
import app.contracts.JobofferListResponse
import app.dto.JobOfferPostListItem
import app.jobOffer.SubscriptionCountEvent
import app.net.StringUtils
import app.snackbar.ToastMessage
import app.text3.SearchParamFormatter
import tags.BindingTags
import bookmark.GalsaNexPagerListData
import org.greenrobot.eventbus.EventBus
import callback.ClickCallback
import callback.OnCheckedChangeCallback
import experiment.ExperimentConfig
import galsanex.JobofferPostBookmarkEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferDetailOpenRunnable
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.RefreshAdapterRunnable
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.ShowNotItemListRunnable
import app.analytics.DorderiaAction
import app.analytics.TagNames
import androidx.fragment.app.FragmentManager

/**
 * The os array is filled by slot: slots 7 to 70 follow sViewsWithIds, so os[69] is the view with
 * id bookmark_image and os[16] the one with id unread, and slot 6 holds the included binding from
 * sIncludes. The argument order must match the parameter order of JobOfferItemBindingBase.
 */
class JobofferPostItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : JobOfferItemBindingBase(
    component, view,
    os[35] as ImageView?,
    os[43] as TextView?,
    os[41] as ImageView?,
    os[42] as TextView?,
    os[50] as TextView?,
    os[51] as TextView?,
    os[47] as ImageView?,
    os[48] as TextView?,
    os[4] as Button?,
    os[69] as ImageView?,
    os[18] as TextView?,
    os[17] as View?,
    os[38] as ImageView?,
    os[46] as TextView?,
    os[44] as ImageView?,
    os[45] as TextView?,
    os[33] as View?,
    os[34] as View?,
    os[7] as View?,
    os[61] as ImageView?,
    os[6] as RelativeContainerBinding?,
    os[64] as ImageView?,
    os[0] as ConstraintLayout?,
    os[19] as TextView?,
    os[2] as FrameLayout?,
    os[1] as CardView?,
    os[5] as CheckBox?,
    os[68] as JobOfferLabelView?,
    os[21] as FrameLayout?,
    os[11] as TextView?,
    os[67] as ConstraintLayout?,
    os[20] as LinearLayout?,
    os[12] as LinearLayout?,
    os[14] as ImageView?,
    os[13] as TextView?,
    os[55] as ImageView?,
    os[52] as ImageView?,
    os[9] as ConstraintLayout?,
    os[10] as TextView?,
    os[8] as TextView?,
    os[16] as ImageView?,
    os[58] as ImageView?
), ClickCallback.Listener, OnCheckedChangeCallback.CheckedChangeHandler {

    /**
     * Copies and clears the flags inside one lock, so a setter running on another thread during
     * the pass leaves its bit for the next pass instead of having it wiped here.
     */
    override fun O0() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only T0 sets 0x8, so listeners are attached on the first pass after a reset and not
        // after setUser (0x2), setOfferViewModel (0x4) or an included-layout change (0x1). For
        // example, flags 0x6 give 0x6 and 0x8 == 0, and the block is skipped. The handlers read
        // user and offerViewModel when an event arrives, so no reattachment is needed.
        if (dirtyFlags and 0x8L != 0L) {
            actionButton.setOnClickListener(mCallback3)
            overlayLayout.setOnClickListener(mCallback2)
            cardView.setOnClickListener(mCallback1)
            selectBox.setOnCheckedChangeListener(mCheckedCallback)
        }
        // Runs for the included binding on every pass, whether or not any of this binding's own
        // bits were set.
        includedBinding.P0()
    }

    /**
     * Reports pending work if any own bit is set and otherwise defers to the included binding, so
     * a change that exists only inside the included layout still counts.
     */
    override fun R0(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (includedBinding.R0()) {
            true
        } else false
    }

    /**
     * Assigns 0x8 rather than OR-ing it, so bits 0x1, 0x2 and 0x4 pending at that moment are
     * dropped; O0 tests only 0x8, so its behaviour is unaffected.
     */
    override fun T0() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        includedBinding.T0()
        Y0()
    }

    /**
     * Only local field 0, the included RelativeContainerBinding, is observed; any other id returns
     * false, meaning no change was recorded.
     */
    override fun W0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeIncludedBinding(
                    `object` as RelativeContainerBinding?,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeIncludedBinding(
        secondIncludedBinding: RelativeContainerBinding?,
        fieldId: Int,
    ): Boolean {
        // Property id 0 of the included binding marks bit 0x1 and reports the change; other
        // property ids are ignored.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Passes the same owner to the included binding after the base call, so both bindings receive
     * one lifecycle owner.
     */
    override fun Z0(lifecycleOwner: LifecycleOwner?) {
        super.Z0(lifecycleOwner)
        includedBinding.Z0(lifecycleOwner)
    }

    /**
     * functionNumber is the id given to each callback: 1 is cardView, 2 is overlayLayout and 3 is
     * actionButton. view must be non-null and tagged with a JobOfferPostListItem, or the !! and the
     * casts throw.
     */
    override fun handleItemClick(view: View?, functionNumber: Int) {
        when (functionNumber) {
            1 -> {
                // user is read without a null check and dereferenced further down, so the adapter
                // must be set before the first tap.
                val adapter = user
                val jobOfferViewModel = offerViewModel
                // Three guards end the handler with no effect: a missing view model, canClick
                // returning false, or isValidClickTime returning false.
                if (jobOfferViewModel != null && jobOfferViewModel.canClick(view!!)) {
                    if (JobOfferListViewModel.isValidClickTime(view)) {
                        val listItem = view.tag as JobOfferPostListItem
                        val jobOffer: JobofferListResponse.JobofferItem? = listItem.listDto
                        if (jobOffer != null) {
                            // Throws IllegalStateException when the view is not inside a fragment,
                            // and the hosting fragment must be a JobOfferPostListFragment.
                            val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(view)
                            // Taken before readFlag is overwritten below, so it holds the flip of
                            // the state before the tap: "0" becomes "1", and "1", null or any
                            // other value becomes "0".
                            val reverseReadFlag = if ("0" == jobOffer.readFlag) "1" else "0"
                            var analyticsEvent = AnalyticsEvent.OPEN_JOBOFFER
                            val event = KarteCustomEventTracker.OpenJoboffer
                            val tagName1 = SearchParamFormatter.listBadgeTags(jobOffer, view.context, true)
                            val tagName2 = SearchParamFormatter.listFeatureTags(jobOffer, view.context)
                            // Also read before the write below; it is true only when readFlag is
                            // exactly "0".
                            val newJobOffer = "0" == jobOffer.readFlag
                            // An unread offer is marked read in memory and its unread dot is
                            // hidden with INVISIBLE, which keeps the dot's space in the layout.
                            // The tracked event also switches to OPEN_NEW_JOBOFFER.
                            if (newJobOffer) {
                                jobOffer.readFlag = "1"
                                (view.findViewById<View>(R.id.unread) as ImageView).visibility = View.INVISIBLE

                                // Because readFlag is set to "1" just before, a second tap on the
                                // same item skips this block and does not decrement the count
                                // again.
                                fragment.apiRepository.decrementJobofferCount()
                                analyticsEvent = AnalyticsEvent.OPEN_NEW_JOBOFFER
                            }

                            val analytics = fragment.analyticsTracker
                            // LinkedHashMap keeps keys in insertion order; a null management
                            // number is sent as an empty string under both keys.
                            val data: MutableMap<String, Any> = LinkedHashMap()
                            data["&&c11"] = jobOffer.jobofferManagementNo ?: ""
                            data["&&c30"] = tagName1
                            data["&&c31"] = tagName2
                            data["&&v81"] = tagName1
                            data["&&v11"] = jobOffer.jobofferManagementNo ?: ""
                            // The position keys are added only when indexOfVisibleCode returns 0
                            // or more, so an offer not found among the visible items is tracked
                            // without them.
                            val jobOfferPosition = adapter.indexOfVisibleCode(jobOffer.jobofferManagementNo)
                            if (jobOfferPosition >= 0) {
                                data["&&c64"] = jobOfferPosition
                                data["&&v80"] = jobOfferPosition
                            }

                            analytics.track(analyticsEvent, data)

                            // Karte
                            val eventData = event.values
                            // Splitting on ":" and dropping trailing empty pieces turns "A:B:"
                            // into [A, B]; an empty piece in the middle, as in "A::B", stays in
                            // the list.
                            eventData.joboffer_management_no = listOf(jobOffer.jobofferManagementNo ?: "")
                            // An empty badge string leaves joboffer_labels unassigned rather than
                            // setting an empty list; the same holds for joboffer_tags below.
                            if (StringUtils.isNotEmpty(tagName1)) {
                                val labels = tagName1.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                eventData.joboffer_labels = listOf(*labels)
                            }
                            if (StringUtils.isNotEmpty(tagName2)) {
                                val tags_and_keywords = tagName2.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                eventData.joboffer_tags = listOf(*tags_and_keywords)
                            }
                            // Integer.parseInt("0") always yields 0, so the same feed label is
                            // passed on every tap.
                            eventData.folder_type_name = AppUtils.getJobFeedLabel(Integer.parseInt("0"))
                            eventData.translate_corp_name_knj_abb = jobOffer.corpNameAbbreviation
                            eventData.job_heading = jobOffer.jobHeading
                            // The read field is assigned only for an offer opened for the first
                            // time; otherwise this handler leaves it untouched.
                            if (newJobOffer) eventData.is_joboffer_read = true
                            KarteTracker.trackCustomEvent(event)

                            val gbManager = EventBus.getDefault()
                            val pagerEnabled = fragment.pagerEnabled
                            val listData = adapter.visibleItems
                            val pagerListData = GalsaNexPagerListData()
                            // Rows follow the order of adapter.visibleItems. Nulls, items whose
                            // visibility is not 0 and items without listDto are skipped, so there
                            // can be fewer rows than visible items.
                            for (data2 in listData) {
                                val listItem2 = data2 as JobOfferPostListItem?
                                if (listItem2 == null || listItem2.visibility != 0) {
                                    continue
                                }
                                val dto = listItem2.listDto ?: continue
                                val jobofferManageNo = dto.jobofferManagementNo ?: ""
                                val contractGenerationNo = dto.contractGenerationNo
                                val sendDate = dto.sendDate
                                val folderTypeCode = dto.folderTypeCode
                                val pageIndex = Integer.parseInt("0")
                                val currentJobOfferCode = jobOffer.jobofferManagementNo ?: ""
                                val currentContractGenerationCode = jobOffer.contractGenerationNo ?: ""
                                // The tapped row gets the flipped read flag, every other row reports its own state inverted
                                val readFlag = if (StringUtils.areEqual(dto.jobofferManagementNo, currentJobOfferCode)
                                    && StringUtils.areEqual(dto.contractGenerationNo, currentContractGenerationCode)
                                ) reverseReadFlag else if ("1" == dto.readFlag) "0" else "1"
                                // Every row gets page index 0. For example, if the tapped offer
                                // started at "0", its dto now reads "1", so inverting would give
                                // "0", but the row receives reverseReadFlag "1"; an untouched row
                                // whose flag is "0" reports "1".
                                val rowData = GalsaNexPagerListData.GalsaNexPagerRowData(
                                    jobofferManageNo,
                                    contractGenerationNo,
                                    sendDate,
                                    folderTypeCode,
                                    pageIndex,
                                    readFlag
                                )
                                pagerListData.rows.add(rowData)
                            }
                            // The selected row repeats the tapped offer's data with
                            // reverseReadFlag and page index 0, whether or not that offer was
                            // among the rows collected above.
                            val selectedJobofferManageNo = jobOffer.jobofferManagementNo ?: ""
                            val selectedJobOfferContractGenerationNo = jobOffer.contractGenerationNo
                            val selectedSendDate = jobOffer.sendDate
                            val selectedFolderTypeCode = jobOffer.folderTypeCode
                            val pageIndex = Integer.parseInt("0")
                            val selectedData = GalsaNexPagerListData.GalsaNexPagerRowData(selectedJobofferManageNo, selectedJobOfferContractGenerationNo, selectedSendDate, selectedFolderTypeCode, pageIndex, reverseReadFlag)

                            pagerListData.selectedRow = selectedData
                            pagerListData.pagerEnabled = pagerEnabled
                            val event2 = JobofferPostBookmarkEvent(
                                jobOffer.jobofferManagementNo,
                                jobOffer.contractGenerationNo,
                                jobOffer.folderTypeCode,
                                reverseReadFlag,
                                Integer.parseInt("0"),
                                jobOffer,
                                pagerListData,
                                jobOfferViewModel.groupFlag,
                            )
                            // The event carries the tapped offer, the pager list and the view
                            // model's groupFlag; isNavigating is set only after the post call
                            // returns.
                            gbManager.post(event2)
                            jobOfferViewModel.isNavigating = true
                        }
                    }
                }
            }
            2 -> {
                val jobOfferViewModel = offerViewModel
                // Uses the same three guards as the card tap, combined into one condition.
                if (jobOfferViewModel != null && jobOfferViewModel.canClick(view!!) && JobOfferListViewModel.isValidClickTime(view)) {
                    val listItem = view.tag as JobOfferPostListItem
                    // A false result from markAsRead ends the handler with no tracking, no dialog
                    // and no delayed work.
                    if (jobOfferViewModel.markAsRead(listItem)) {
                        val jobOffer: JobofferListResponse.JobofferItem? = (view.tag as JobOfferPostListItem).listDto
                        if (jobOffer != null) {
                            val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(view)
                            val analytics = fragment.analyticsTracker
                            val data: MutableMap<String, Any> = LinkedHashMap()
                            data["&&c11"] = jobOffer.jobofferManagementNo ?: ""
                            data["&&v11"] = jobOffer.jobofferManagementNo ?: ""
                            analytics.track(AnalyticsEvent.JOBOFFER_LIST_INDIVISUAL_NO_APPLY, data)
                            // A single-entry list maps the offer onto the dialog item fields:
                            // applyId gets the management number, applyTitle the company name,
                            // applyStatus the abbreviated name and applyDate the job heading.
                            val list = ArrayList<JobofferApplyNotItemDto>()
                            val dto = JobofferApplyNotItemDto()
                            dto.applyId = jobOffer.jobofferManagementNo
                            dto.applyTitle = jobOffer.corpName
                            dto.applyStatus = jobOffer.corpNameAbbreviation
                            dto.applyDate = jobOffer.jobHeading
                            list.add(dto)
                            val context = fragment.requireContext()
                            // When isNoApplyConfirmEnabled returns true the confirmation dialog is
                            // shown at once; otherwise ShowNotItemListRunnable runs after 500 ms
                            // on the main looper.
                            val onceViewed = JobOfferListViewModel.isNoApplyConfirmEnabled(context)
                            if (onceViewed) {
                                val onRunnableFinishListener = PageId.SPLASH
                                val args = Bundle()
                                args.putInt("request_code", 263)
                                args.putParcelableArrayList("apply_not_item_list", list)
                                args.putString("site_catalyst_page_name", "JOBOFFER_POST_NO_APPLY_CONFIRM")
                                val dialogFragment = NonAppliedDialogFragment()
                                dialogFragment.arguments = args
                                // Showing through childFragmentManager makes the dialog a child of
                                // the list fragment rather than of its activity.
                                dialogFragment.show(fragment.childFragmentManager, "NonAppliedFragmentDialog")
                            } else {
                                val runnable = ShowNotItemListRunnable(listItem, jobOfferViewModel, view, list)
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed(runnable, 500L)
                            }
                            // Clears isBookmarkExecuting 1000 ms later in both branches, although
                            // this handler never sets it to true.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                listItem.isBookmarkExecuting = false
                            }, 1000L)
                        }
                    }
                }
            }
            3 -> {
                val adapter = user
                val jobOfferViewModel = offerViewModel
                // Uses the same guards as the other taps, and markAsRead must also return true.
                if (jobOfferViewModel != null && jobOfferViewModel.canClick(view!!) && JobOfferListViewModel.isValidClickTime(view)) {
                    val listItem = view.tag as JobOfferPostListItem
                    if (jobOfferViewModel.markAsRead(listItem)) {
                        val jobOffer: JobofferListResponse.JobofferItem? = (view.tag as JobOfferPostListItem).listDto
                        if (jobOffer != null) {
                            val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(view)
                            // markRead runs before the folder check, so an offer whose folder code
                            // matches none of the cases is still marked read when the handler
                            // returns early.
                            adapter.markRead(adapter.getPosition(listItem))
                            // Folders "0" and "3" add a bookmark, "1" removes it, anything else does nothing
                            when (jobOffer.folderTypeCode) {
                                "0", "3" -> {
                                    // The item is made a favourite and then deselected. Only the
                                    // getItem call below checks that the position is 0 or more.
                                    adapter.setFavoriteAt(adapter.getPosition(listItem), true)
                                    adapter.setItemSelected(adapter.getPosition(listItem), false, false)

                                    val selectedPosition = adapter.getPosition(listItem)
                                    if (selectedPosition >= 0) {
                                        val selectedListItem = adapter.getItem(selectedPosition)
                                        selectedListItem?.let {
                                            // Clearing isSelectDate and calling
                                            // notifyDataSetChanged redraws the whole list, not
                                            // just this row.
                                            selectedListItem.isSelectDate = false
                                            adapter.notifyDataSetChanged()
                                        }
                                    }
                                    val postHandler = Handler(Looper.getMainLooper())
                                    // RefreshAdapterRunnable runs 500 ms later on the main looper,
                                    // after this handler has returned.
                                    postHandler.postDelayed(RefreshAdapterRunnable(adapter, listItem, jobOfferViewModel), 500)

                                    val tagName1 = SearchParamFormatter.listBadgeTags(jobOffer, view.context, true)
                                    val tagName2 = SearchParamFormatter.listFeatureTags(jobOffer, view.context)
                                    val manager = fragment.analyticsManager
                                    val managerParams: MutableMap<String, Any> = LinkedHashMap()
                                    // The tracker is assigned on manager.state before track is
                                    // called, and the parameter map holds only the list type from
                                    // TagNames.sndListTag("0").
                                    val sndListType = TagNames.sndListTag("0")
                                    managerParams["Type"] = sndListType
                                    manager.state.tracker = DorderiaAction.FavoriteAction()
                                    manager.track(managerParams)

                                    // Karte
                                    val event = KarteCustomEventTracker.JobofferBookmarkAdd
                                    val eventData = event.values
                                    eventData.joboffer_management_no = listOf(jobOffer.jobofferManagementNo ?: "")
                                    if (StringUtils.isNotEmpty(tagName1)) {
                                        val labels = tagName1!!.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        eventData.joboffer_labels = listOf(*labels)
                                    }
                                    if (StringUtils.isNotEmpty(tagName2)) {
                                        val tags_and_keywords = tagName2!!.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        eventData.joboffer_tags = listOf(*tags_and_keywords)
                                    }
                                    KarteTracker.trackCustomEvent(event)

                                    val analytics = fragment.analyticsTracker
                                    val analyticsEvent = AnalyticsEvent.JOBOFFER_POST_BOOKMARK_ADD
                                    val data: MutableMap<String, Any> = LinkedHashMap()
                                    data["&&c11"] = jobOffer.jobofferManagementNo ?: ""
                                    // tagName1 and tagName2 must be non-null here, or the !!
                                    // throws before analytics.track runs; by then the Karte event
                                    // above has already been sent.
                                    data["&&c30"] = tagName1!!
                                    data["&&c31"] = tagName2!!
                                    data["&&v81"] = tagName1
                                    data["&&v11"] = jobOffer.jobofferManagementNo ?: ""
                                    // A value equal to "082_JOB_FEED2_A_NOT_SHOW" gives group A,
                                    // "082_JOB_FEED2_B_SHOW" gives group B, and any other value
                                    // gives group Z.
                                    val abTestValue = ExperimentConfig.getString("082_JOB_FEED2")
                                    var abTestGroup = AbTestConfig.JobFeedGroup.A
                                    if (abTestValue != "082_JOB_FEED2_A_NOT_SHOW") {
                                        abTestGroup = AbTestConfig.JobFeedGroup.B
                                        if (abTestValue != "082_JOB_FEED2_B_SHOW") {
                                            abTestGroup = AbTestConfig.JobFeedGroup.Z
                                        }
                                    }
                                    data["&&v60"] = abTestGroup.value
                                    analytics.track(analyticsEvent, data)
                                }

                                "1" -> adapter.setFavoriteAt(adapter.getPosition(listItem), false)

                                else -> return
                            }

                            // Both bookmark branches reach this point, so the detail runnable is
                            // posted 500 ms later whether a bookmark was added or removed; the
                            // early return in the else case skips it.
                            val runnable = JobOfferDetailOpenRunnable(jobOfferViewModel, view, jobOffer, fragment)
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(runnable, 500L)

                            // The flag stays true for about 1000 ms and is cleared on the main
                            // looper. The 500 ms JobOfferDetailOpenRunnable runs inside that window.
                            listItem.isBookmarkExecuting = true
                            val handler_0 = Handler(Looper.getMainLooper())
                            handler_0.postDelayed({
                                listItem.isBookmarkExecuting = false
                            }, 1000L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the adapter first, then sets 0x2, notifies property 1 and calls Y0. O0 does not test
     * 0x2, so the new adapter takes effect only when a handler next reads user.
     */
    override fun setUser(user: JobOfferPostListAdapter?) {
        this.user = user
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        Y0()
    }

    /**
     * On each toggle the tagged item's isSelectDate is updated and the selected visible items are
     * counted. Crossing the limit triggers a toast and a rollback, and the button bar and the
     * count event are updated either way.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val adapter = user
        val viewModel = offerViewModel
        // With no view model nothing changes, not even isSelectDate, although the checkbox itself
        // stays toggled.
        if (viewModel != null) {
            (buttonView.tag as JobOfferPostListItem).isSelectDate = isChecked

            // Every visible item is cast to a non-null JobOfferPostListItem, so a null or another
            // type in visibleItems throws.
            val temp = adapter.visibleItems.toMutableList()
            val filteredTemp = temp.filter { item: Any? -> (item as JobOfferPostListItem).isSelectDate }
            // At most 50 items may be selected; revert the change otherwise
            if (filteredTemp.size > 50) {
                // For example, with 50 items already selected, checking a 51st gives a count of 51
                // and enters here. The toast is posted only when the string resource is non-empty.
                val context = buttonView.context
                val message = context.resources.getString(R.string.message_subscription_error_50)
                if (message != null && StringUtils.isNotEmpty(message)) {
                    val bus = EventBus.getDefault()
                    val toastMessage = ToastMessage()
                    toastMessage.message = message
                    toastMessage.duration = 0
                    bus.post(toastMessage)
                }
                (buttonView.tag as JobOfferPostListItem).isSelectDate = !isChecked
                // CompoundButton.setChecked notifies the attached listener when the state changes,
                // so the callback registered in O0 fires a second time with the reverted state.
                buttonView.setChecked(!buttonView.isChecked())
            }

            // binding on the view model must be non-null, or the !! throws; the button bar gets a
            // fresh copy of the visible items after any rollback.
            viewModel.binding!!.buttonBar.updateButtonState(adapter.visibleItems.toMutableList())
            val temp_0 = adapter.visibleItems.toMutableList()
            val selectList_0 = temp_0.filter { item: Any? -> (item as JobOfferPostListItem).isSelectDate }
            val selectedCount_0 = selectList_0.size
            // The count is taken again after any rollback, so it reflects the rolled-back state;
            // the first argument is always 0.
            val event = SubscriptionCountEvent(Integer.parseInt("0"), selectedCount_0)
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Works like setUser: it sets 0x4, notifies property 8 and calls Y0, and the handlers pick up
     * the new model the next time they run.
     */
    override fun setOfferViewModel(offerViewModel: JobOfferPostListViewModel?) {
        this.offerViewModel = offerViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(8)
        Y0()
    }

    /**
     * Starts with every bit set (-1), but T0 in the init block replaces it with 0x8; every read
     * and write of it here happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Ids 1 to 3 arrive in handleItemClick as functionNumber, and id 4 belongs to the checked
     * callback. These fields are assigned before the init block runs because Kotlin runs
     * initialisers and init blocks in source order.
     */
    @JvmField
    val mCallback2: ClickCallback = ClickCallback(this, 2)
    @JvmField
    val mCallback3: ClickCallback = ClickCallback(this, 3)
    @JvmField
    val mCheckedCallback: OnCheckedChangeCallback = OnCheckedChangeCallback(this, 4)
    @JvmField
    val mCallback1: ClickCallback = ClickCallback(this, 1)

    /**
     * Tags are cleared here, yet the click and check handlers cast view.tag to JobOfferPostListItem.
     * A tag must therefore be set before the first tap. T0 runs last so the first O0 attaches the
     * listeners.
     */
    init {
        actionButton.tag = null
        includedBinding?.mContainingBinding = this
        topLayout.tag = null
        overlayLayout.tag = null
        cardView.tag = null
        selectBox.tag = null
        (os[3] as LinearLayout).tag = null
        view.setTag(BindingTags.dataBinding, this)
        T0()
    }

    /**
     * 71 is the slot count: it matches IncludedLayouts(71) and is one more than the highest slot,
     * 70, in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.V0(component, view, 71, sIncludes, sViewsWithIds)
    )

    /**
     * Built once per class load and shared by all instances; no method here changes either table
     * afterwards.
     */
    companion object {
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(71)
            // Group 3, whose LinearLayout tag the init block clears, holds one include,
            // view_guestion, stored in slot 6, which the constructor casts to
            // RelativeContainerBinding.
            sIncludes.setIncludes(
                3, arrayOf("view_guestion"), intArrayOf(6), intArrayOf(
                    R.layout.view_guestion
                )
            )
            // Fills slots 7 to 70 by view id; the constructor passes some of these on to the base
            // class, such as slot 8 for send_date and slot 16 for unread.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.dummy_divider_for_animation, 7)
            sViewsWithIds.put(R.id.send_date, 8)
            sViewsWithIds.put(R.id.search_hit_pict_layout, 9)
            sViewsWithIds.put(R.id.search_hit_pict_text, 10)
            sViewsWithIds.put(R.id.label_confirm_done, 11)
            sViewsWithIds.put(R.id.label_joboffer_card_no_apply, 12)
            sViewsWithIds.put(R.id.label_joboffer_card_no_apply_text, 13)
            sViewsWithIds.put(R.id.label_joboffer_card_no_apply_icon, 14)
            sViewsWithIds.put(R.id.touch_area_margin, 15)
            sViewsWithIds.put(R.id.unread, 16)
            sViewsWithIds.put(R.id.corp_name_margin_top, 17)
            sViewsWithIds.put(R.id.corp_name, 18)
            sViewsWithIds.put(R.id.job_heading, 19)
            sViewsWithIds.put(R.id.label_joboffer_card_confirm_done, 20)
            sViewsWithIds.put(R.id.jobofferTags, 21)
            sViewsWithIds.put(R.id.interviewCommit, 22)
            sViewsWithIds.put(R.id.titleInterviewCommit, 23)
            sViewsWithIds.put(R.id.valueInterviewCommit, 24)
            sViewsWithIds.put(R.id.suffixInterviewCommit, 25)
            sViewsWithIds.put(R.id.scout, 26)
            sViewsWithIds.put(R.id.labelOffered, 27)
            sViewsWithIds.put(R.id.labelIchiosi, 28)
            sViewsWithIds.put(R.id.labelTeMatch, 29)
            sViewsWithIds.put(R.id.labelNewJob, 30)
            sViewsWithIds.put(R.id.recommendedLabel, 31)
            sViewsWithIds.put(R.id.barrierDivider, 32)
            sViewsWithIds.put(R.id.divider, 33)
            sViewsWithIds.put(R.id.divider_margin_bottom, 34)
            sViewsWithIds.put(R.id.ability_headline_icon, 35)
            sViewsWithIds.put(R.id.ability_headline_title, 36)
            sViewsWithIds.put(R.id.ability_headline_contents, 37)
            sViewsWithIds.put(R.id.customer_pr_icon, 38)
            sViewsWithIds.put(R.id.customer_pr_title, 39)
            sViewsWithIds.put(R.id.customer_pr_comment, 40)
            sViewsWithIds.put(R.id.assumed_annual_income_icon, 41)
            sViewsWithIds.put(R.id.assumed_annual_income_title, 42)
            sViewsWithIds.put(R.id.assumed_annual_income_contents, 43)
            sViewsWithIds.put(R.id.day_off_icon, 44)
            sViewsWithIds.put(R.id.day_off_title, 45)
            sViewsWithIds.put(R.id.day_off_contents, 46)
            sViewsWithIds.put(R.id.biz_place_icon, 47)
            sViewsWithIds.put(R.id.biz_place_title, 48)
            sViewsWithIds.put(R.id.biz_place_contents, 49)
            sViewsWithIds.put(R.id.biz_place_contents_1, 50)
            sViewsWithIds.put(R.id.biz_place_contents_2, 51)
            sViewsWithIds.put(R.id.salary_icon, 52)
            sViewsWithIds.put(R.id.salary_title, 53)
            sViewsWithIds.put(R.id.salary_contents, 54)
            sViewsWithIds.put(R.id.paid_holidays_icon, 55)
            sViewsWithIds.put(R.id.paid_holidays_title, 56)
            sViewsWithIds.put(R.id.paid_holidays_contents, 57)
            sViewsWithIds.put(R.id.working_time_icon, 58)
            sViewsWithIds.put(R.id.working_time_title, 59)
            sViewsWithIds.put(R.id.working_time_contents, 60)
            sViewsWithIds.put(R.id.employee_count_icon, 61)
            sViewsWithIds.put(R.id.employee_count_title, 62)
            sViewsWithIds.put(R.id.employee_count_contents, 63)
            sViewsWithIds.put(R.id.interview_count_icon, 64)
            sViewsWithIds.put(R.id.interview_count_title, 65)
            sViewsWithIds.put(R.id.interview_count_contents, 66)
            // The constructor casts slot 67 to ConstraintLayout and slot 68 to JobOfferLabelView,
            // so the views with these ids must keep those types.
            sViewsWithIds.put(R.id.label_contents, 67)
            sViewsWithIds.put(R.id.joboffer_list_condition, 68)
            sViewsWithIds.put(R.id.bookmark_image, 69)
            sViewsWithIds.put(R.id.guideline, 70)
        }
    }
}
