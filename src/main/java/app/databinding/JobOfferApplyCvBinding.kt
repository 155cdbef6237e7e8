/*
 * Drives the apply-CV area from GalsaNexViewModel. It observes the view model's jobOffer LiveData
 * and passes the job offer and the view model's arguments to ApplyCvBinder for the label layout.
 * It also puts a listener on the container that forwards clicks to onApplyCvClick. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under a lock and request a rebind;
 * executeBindings copies and clears the bits, then updates the listener and the views as the bits
 * require.
 */
package app.databinding

import ui.brush.ApplyCvBinder
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import app.viewmodel2.GalsaNexViewModel

/**
 * Binds the apply-CV button to the job offer held by GalsaNexViewModel and routes its clicks
 * back to that view model.
 */
class JobOfferApplyCvBinding(bindingComponent: Any?, root: View, divider: View, baseButtonImage: ImageView, containerLayout: RelativeLayout, statusImageView: ImageView, saveImageView: ImageView, labelLayout: LinearLayout) :
    FilterBarBinding(bindingComponent, root, divider, baseButtonImage, containerLayout, statusImageView, saveImageView, labelLayout) {

    /**
     * Created on the first pass that has a view model and reused after that; only its viewModel
     * changes.
     */
    @JvmField
    var mClickListener: ApplyCvClickListener? = null

    // Bit 0: job offer LiveData changed, bit 1: view model set, bit 2: full rebind requested
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * mDirtyFlags starts at 0 here, so nothing is pending until setViewModel, invalidateAll or a
     * job offer change sets a bit.
     */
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
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * Bit 2 lies inside both the 0x7 and 0x6 masks, so it redoes everything, and overwriting
     * earlier bits loses nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the slot under which executeBindings registers the jobOffer LiveData; any other id
     * reports no change.
     */
    override fun W0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean =
        when (localFieldId) {
            0 -> onChangeViewModelJobOfferJobOffer(`object` as MutableLiveData<GalsaNex>?, fieldId)
            else -> false
        }

    private fun onChangeViewModelJobOfferJobOffer(ViewModelJobOfferJobOffer: MutableLiveData<GalsaNex>?, fieldId: Int): Boolean {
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
        var viewModelJobOfferJobOffer: GalsaNex? = null
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock keeps a change that arrives mid-pass for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelJobOfferJobOfferLiveData: MutableLiveData<GalsaNex>? = null
        val viewModel: GalsaNexViewModel? = this.viewModel
        var clickListener: ApplyCvClickListener? = null
        var viewModelArguments: Bundle? = null

        if (dirtyFlags and 0x7L != 0L) {
            if (viewModel != null) {
                viewModelArguments = viewModel.arguments
            }
            if (viewModel != null) {
                viewModelJobOfferJobOfferLiveData = viewModel.jobOffer()
            }
            // Re-registered on every pass so that slot 0 follows the LiveData of the current view
            // model.
            updateLiveDataRegistration(0, viewModelJobOfferJobOfferLiveData)
            if (viewModelJobOfferJobOfferLiveData != null) {
                viewModelJobOfferJobOffer = viewModelJobOfferJobOfferLiveData.value
            }
            // A job offer change alone (dirty 0x1) rebinds the views but leaves the container's
            // listener untouched; only bits 1 and 2 rebuild the listener.
            if (dirtyFlags and 0x6L != 0L && viewModel != null) {
                clickListener = mClickListener
                if (clickListener == null) {
                    clickListener = ApplyCvClickListener()
                    mClickListener = clickListener
                }
                clickListener.viewModel = viewModel
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            // With bit 1 or 2 set and no view model, clickListener is null here and the
            // container's listener is removed.
            container.setOnClickListener(clickListener)
        }

        if (dirtyFlags and 0x7L != 0L) {
            if (viewModel != null) {
                // ApplyCvBinder runs only when the view model, the job offer value and the
                // arguments are all present; otherwise the views and isApplyCvReady stay as they
                // were.
                if (viewModelJobOfferJobOffer != null) {
                    if (viewModelArguments != null) {
                        val layout = labelLayout
                        ApplyCvBinder.bind(
                            layout,
                            viewModelJobOfferJobOffer,
                            viewModelArguments,
                            layout.findViewById<View>(R.id.button_apply_cv_parent),
                            layout.findViewById<View>(R.id.apply_recommend_background),
                            layout.findViewById<View>(R.id.button_apply_cv_image),
                            layout.findViewById<TextView>(R.id.button_apply_cv_text)
                        )
                        // The ready flag is set only after the views are bound, and refreshApplyCv
                        // runs after the flag is set.
                        viewModel.isApplyCvReady = true
                        viewModel.refreshApplyCv()
                    }
                }
            }
        }
    }

    /**
     * onClick asserts viewModel, which executeBindings sets before it attaches this listener.
     */
    class ApplyCvClickListener : View.OnClickListener {
        @JvmField
        var viewModel: GalsaNexViewModel? = null

        override fun onClick(view: View) {
            viewModel!!.onApplyCvClick(view)
        }
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray().apply {
            put(R.id.joboffer_detail_cv_title_left, 2)
            put(R.id.joboffer_detail_cv_title_1, 3)
            put(R.id.joboffer_detail_cv_title_2, 4)
            put(R.id.joboffer_detail_cv_title_3, 5)
            put(R.id.joboffer_detail_cv_title_right, 6)
            put(R.id.apply_recommend_background, 7)
            put(R.id.button_apply_cv_image, 8)
            put(R.id.button_apply_cv_text, 9)
        }
    }
}
