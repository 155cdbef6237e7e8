/*
 * Binds a job offer card's click handler and apply button to a view model. The setter and the live
 * data callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under a
 * lock, then reads the view model's live data and arguments, and rewires only the views whose bits
 * were set. Once both the detail and its arguments are present, the apply button is bound from the
 * footer layout and the view model is marked ready and refreshed.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import ui.brush.ApplyCvBinder

class GalsaNexCvBinding(
    bindingComponent: Any?,
    root: View,
    view: View,
    imageView: ImageView,
    relativeLayout: RelativeLayout,
    secondImageView: ImageView,
    thirdImageView: ImageView,
    linearLayout: LinearLayout
) : ItemCardBinding(bindingComponent, root, view, imageView, relativeLayout, secondImageView, thirdImageView, linearLayout) {
    // Dirty bits: 1 = job offer detail live data, 2 = view model, 4 = full rebind.
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * One listener object is cached and reused across rebinds, and only its target view model is
     * swapped, so the content layout keeps the same listener instance.
     */
    @JvmField
    var mViewModelClickListener: GalsaNexCvBinding.ApplyClickListener? = null

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The bits are copied and cleared together so that a change arriving mid-binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModel: GalsaNexViewModel? = viewModel
        // The mask 7 covers all three bits, so any change reloads the live data and its current
        // value.
        val dirtyFlags1: Long = dirtyFlags and 7L
        var galsaNexLiveData: LiveData<GalsaNex>? = null
        var viewModelClickListener: GalsaNexCvBinding.ApplyClickListener? = null
        var res: GalsaNex? = null
        var args: Bundle? = null
        if (dirtyFlags1 != 0L) run({
            if (viewModel != null) run({
                args = viewModel!!.arguments
                galsaNexLiveData = viewModel!!.getGalsaNexLiveData()
            })
            // This registers the live data under local field id 0, so its changes come back
            // through onFieldChange. It passes null when there is no view model.
            updateLiveDataRegistration(0, galsaNexLiveData)
            res = if (galsaNexLiveData != null) galsaNexLiveData!!.getValue() else null
            // The mask 6 covers the view model and full-rebind bits. A live-data-only change, with
            // flags 1, gives 1 and 6 = 0 and leaves the listener alone.
            if ((dirtyFlags and 6L) != 0L && viewModel != null) run({
                viewModelClickListener = mViewModelClickListener
                if (viewModelClickListener == null) run({
                    viewModelClickListener = GalsaNexCvBinding.ApplyClickListener()
                    mViewModelClickListener = viewModelClickListener
                })
                viewModelClickListener!!.value = viewModel
            })
        })
        // If bit 2 is set while viewModel is null, the listener variable is still null, so the
        // layout's click listener is cleared.
        if ((dirtyFlags and 6L) != 0L) contentLayout.setOnClickListener(viewModelClickListener)
        if (dirtyFlags1 != 0L) run({
            val layout: LinearLayout = footerLayout
            // The apply button is bound only once both the detail and its arguments are available.
            if (res != null && args != null) run({
                val parent: View = layout.findViewById(R.id.button_apply_cv_in_tab_contents_parent)
                val background: View = layout.findViewById(R.id.apply_recommend_background)
                val image: View = layout.findViewById(R.id.button_apply_cv_image)
                val text: View = layout.findViewById(R.id.button_apply_cv_text)
                ApplyCvBinder.bindApplyButton(layout, res!!, args!!, parent, background, image, text as TextView)
                // viewModel cannot be null here, because args is only assigned when viewModel is
                // non-null.
                viewModel!!.isApplyCvReady = true
                viewModel!!.refreshApplyCv()
            })
        })
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing. Bit 4 falls inside both masks 7 and 6, so the next
            // pass redoes every step.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // Only local field 0 is tracked; any other id returns false.
        return localFieldId == 0 && onChangeGalsaNexLiveData(`object` as LiveData<*>?, fieldId)
    }

    private fun onChangeGalsaNexLiveData(liveGalsaNex: LiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets bit 1 and reports the change; other field ids are ignored.
        if (fieldId == 0) run({
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        })
        return false
    }

    override fun setViewModel(viewModel: GalsaNexViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * value must be set before a click arrives, or the non-null assertion throws.
     */
    class ApplyClickListener : View.OnClickListener {
        @JvmField
        var value: GalsaNexViewModel? = null

        override fun onClick(view: View) {
            value!!.onApplyCvClick(view)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * A fixed map from layout view ids to integer indexes, filled once when the class is
         * loaded.
         */
        init {
            val viewIds: SparseIntArray
            viewIds = SparseIntArray()
            sViewsWithIds = viewIds
            viewIds.put(R.id.joboffer_detail_cv_title_left, 2)
            viewIds.put(R.id.joboffer_detail_cv_title_1, 3)
            viewIds.put(R.id.joboffer_detail_cv_title_2, 4)
            viewIds.put(R.id.joboffer_detail_cv_title_3, 5)
            viewIds.put(R.id.joboffer_detail_cv_title_right, 6)
            viewIds.put(R.id.apply_recommend_background, 7)
            viewIds.put(R.id.button_apply_cv_image, 8)
            viewIds.put(R.id.button_apply_cv_text, 9)
        }
    }
}
