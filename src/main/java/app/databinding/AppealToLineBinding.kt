/*
 * Binds an appeal-to-line row to GalsaNexViewModel: the container's visibility follows the view
 * model's visibility LiveData, and the root ConstraintLayout gets a click listener. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then copies and clears those bits and applies just the updates they call for. A
 * click opens a confirmation URI and then tracks one analytics event, chosen from the view model
 * and from the job offer in its arguments.
 */
package app.databinding

import analytics.AnalyticsEvent
import analytics.CareerItemTypes as LinkPages
import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import tags.BindingTags
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.viewmodel2.GalsaNexViewModel

/**
 * Slot 0 of the mapBindings array is the LinearLayout container, slot 1 is the root
 * ConstraintLayout and slot 3 is the line_image ImageView.
 */
class AppealToLineBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ImageLinearBinding(root, bindings[3] as ImageView, bindings[0] as LinearLayout, bindingComponent) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds))

    @JvmField
    var mClickListener: AppealToLineClickListener? = null

    // Bit 0: visibility LiveData changed, bit 1: view model set, bit 2: full rebind requested
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    val mRoot: ConstraintLayout

    /**
     * Registers this binding on the root's data-binding tag and replaces the initial -1 flags with
     * a full rebind.
     */
    init {
        containerLayout.tag = null
        mRoot = bindings[1] as ConstraintLayout
        mRoot.tag = null
        root.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing them; bit 2 lies inside both the 0x7 and 0x6
            // masks, so the next pass redoes both visibility and the listener.
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true
            }
        }
        return false
    }

    override fun setViewModel(viewModel: GalsaNexViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags =mDirtyFlags or 2L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * Slot 0 is the slot under which executeBindings registers the visibility LiveData; any other
     * id reports no change.
     */
    override fun W0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean =
         when (localFieldId) {
            0 -> onChangeViewModelVisibility(`object` as MutableLiveData<Int>?, fieldId)
            else -> false
        }

    private fun onChangeViewModelVisibility(ViewModelVisibility: MutableLiveData<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }

    override fun executeBindings() {
        var viewModelVisibility: MutableLiveData<Int>? = null
        var viewModelVisibilityValue: Int = 0
        var dirtyFlags: Long = 0
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelVisibilityGetValue: Int? = null
        val viewModel: GalsaNexViewModel? = this.viewModel
        var clickListener: AppealToLineClickListener? = null

        val dirtyFlagsAnd0x7L = dirtyFlags and 0x7L
        if (dirtyFlagsAnd0x7L != 0L) {
            if (viewModel != null) {
                viewModelVisibility = viewModel.visibility
            }
            updateLiveDataRegistration(0, viewModelVisibility)
            viewModelVisibilityGetValue = if (viewModelVisibility != null) {
                viewModelVisibility.value
            } else {
                null
            }
            // A missing view model, LiveData or value gives 0, which is View.VISIBLE; a value of
            // View.GONE (8) hides the container.
            viewModelVisibilityValue = viewModelVisibilityGetValue ?: 0
            // Only bits 1 and 2 touch the listener, so a pure visibility change (dirty 0x1) leaves
            // the root's current listener in place.
            if (dirtyFlags and 0x6L != 0L && viewModel != null) {
                clickListener = mClickListener
                if (clickListener == null) {
                    clickListener = AppealToLineClickListener()
                    mClickListener = clickListener
                }
                clickListener.viewModel = viewModel
            }
        }

        if (dirtyFlagsAnd0x7L != 0L) {
            containerLayout.visibility = viewModelVisibilityValue
        }
        if (dirtyFlags and 0x6L != 0L) {
            // With no view model, clickListener is still null at this point, so the root's
            // listener is removed.
            mRoot.setOnClickListener(clickListener)
        }
    }

    class AppealToLineClickListener : android.view.View.OnClickListener {
        @JvmField
        var viewModel: GalsaNexViewModel? = null

        override fun onClick(view: View) {
            // executeBindings assigns viewModel before it attaches this listener, so clicks on the
            // bound root find it set.
            val overrideViewModel = viewModel!!
            val activity = view.context as Activity
            AppUtils.openUri(activity, LinkPages.ConfirmationPageType.JOB_OFFER_APPEAL_TO_LINE.getUri(activity))

            // The arguments must hold a GalsaNex under this key, or the non-null cast throws.
            val jobOffer = overrideViewModel.arguments?.getSerializable("JobofferResponseDto") as GalsaNex
            val isSimilarSearch = overrideViewModel.arguments?.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false) ?: false
            val trackingParams = GalsaNexViewModel.createTrackingParams(jobOffer.jobofferManagementNo)

            // The first match wins. On a recommend page no other flag is checked. A similar-search
            // event needs both the flag and isJobSearchDetail. History is tested before plain
            // search detail.
            val overrideTrackEvent = when {
                overrideViewModel.isRecommendPage() -> AnalyticsEvent.JOBOFFER_DETAIL_APPEAL_TO_LINE_CLICK
                jobOffer.isJobRecommendDetail -> {
                    // Only recommend-detail events carry c24 and c35, and each is added only when
                    // the view model has a value for it.
                    overrideViewModel.c24Value?.let { trackingParams.put("&&c24", it) }
                    overrideViewModel.c35Value?.let { trackingParams.put("&&c35", it) }
                    AnalyticsEvent.JOBOFFER_RECOMMEND_DETAIL_APPEAL_TO_LINE_CLICK
                }
                isSimilarSearch && jobOffer.isJobSearchDetail -> AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPEAL_TO_LINE_CLICK
                overrideViewModel.isFromHistory -> AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPEAL_TO_LINE_CLICK
                jobOffer.isJobSearchDetail -> AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPEAL_TO_LINE_CLICK
                else -> AnalyticsEvent.JOBOFFER_DETAIL_APPEAL_TO_LINE_CLICK
            }

            overrideViewModel.tracker().track(overrideTrackEvent, trackingParams)
        }
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray().apply {
            put(R.id.appeal_to_line_text, 2)
            put(R.id.line_image, 3)
            put(R.id.button_appeal_to_line_text, 4)
        }
    }
}
