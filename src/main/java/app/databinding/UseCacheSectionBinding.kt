/*
 * Binds a cache notice section to a GalsaNexViewModel and handles taps on it. Setting a view model
 * or a change in the LiveData from galsaNex() sets bits in dirtyFlags and requests a rebind.
 * executeBindings then clears the flags, re-registers the LiveData and shows or hides tabContainer
 * from cacheBundle's isUseCache entry. A full rebind also attaches onClickCallback, which routes
 * taps to onClick. Flags are read and written under the binding's own lock.
 */
package app.databinding

import android.os.BaseBundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import tags.BindingTags
import callback.ClickCallback
import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.R
import org.greenrobot.eventbus.EventBus

/**
 * Receives the views already collected by mapBindings and hands tmp[2] and tmp[0] to the base
 * binding.
 */
class UseCacheSectionBinding private constructor(
    localBindingComponent: DataBindingComponent?,
    root: View,
    tmp: Array<Any?>
) : GalsaNexTabBinding(
    root,
    tmp[2] as ImageView?,
    tmp[0] as LinearLayout?,
    localBindingComponent
), ClickCallback.Listener {
    // Bit 1: view model LiveData changed, bit 2: view model set, bit 4: full rebind
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * Carries id ON_CLICK_USE_CACHE and is created in init, so executeBindings can attach this
     * single instance.
     */
    @JvmField
    val onClickCallback: ClickCallback

    /**
     * invalidateAll replaces the initial -1 with 4, so the first pass attaches the listener and
     * sets visibility.
     */
    init {
        tabContainer.setTag(null)
        root.setTag(BindingTags.dataBinding, this)
        onClickCallback = ClickCallback(this, ON_CLICK_USE_CACHE)
        invalidateAll()
    }

    /**
     * Collects 4 view slots from root using viewIndexMap.
     */
    constructor(
        localBindingComponent: DataBindingComponent?,
        root: View,
    ) : this (
        localBindingComponent, root,
        ViewDataBinding.mapBindings(localBindingComponent, root, 4, null, viewIndexMap)
    )

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val galsaNexViewModel = viewModel
        var viewVisible: LiveData<*>? = null
        var viewVisibleValue: Any? = null
        var galsaNexCaches: BaseBundle? = null
        // Mask 7 means a LiveData change, a new view model or a full rebind each re-read the
        // bundle and LiveData.
        if ((7L and dirtyFlags) != 0L) {

            if (galsaNexViewModel != null) {
                galsaNexCaches = galsaNexViewModel.cacheBundle
                viewVisible = galsaNexViewModel.galsaNex()
            }
            // Runs even with null, so slot 0 follows the current view model's LiveData and its
            // changes reach onFieldChange.
            updateLiveDataRegistration(0, viewVisible)


            if (viewVisible != null) {
                viewVisibleValue = viewVisible.value
            }
        }
        // Only bit 4 reattaches the listener, because the callback instance never changes.
        if ((4L and dirtyFlags) != 0L) {

            this.tabContainer.setOnClickListener(onClickCallback)
        }
        if ((7L and dirtyFlags) != 0L) {
            // The section is shown only when the detail was loaded from the cache
            val view: View = this.tabContainer
            // If either value is null, visibility is left as it was. Example: a non-null LiveData
            // value and isUseCache true give VISIBLE with a red title background.
            if (viewVisibleValue != null && galsaNexCaches != null) {
                if (galsaNexCaches.getBoolean("isUseCache")) {
                    view.visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.text_section_title)
                        .setBackgroundResource(R.drawable.shape_joboffer_top_radius_red)
                } else {
                    // A missing key reads as false, so the section is hidden then as well.
                    view.visibility = View.GONE
                }
            }
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }
    /**
     * Only local field 0 is handled. Returning true makes the framework rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelViewVisible(`object` as LiveData<*>?, fieldId)
            else -> false
        }
    }
    private fun onChangeViewModelViewVisible(
        ViewModelViewVisible: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 sets bit 1. Any other id returns false and causes no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
                return true
            }
        }
        return false
    }
    /**
     * Without a view model a tap does nothing. The floating tab layout becomes INVISIBLE, so it
     * keeps its space. The event carries eventPayload.
     */
    override fun onClick(sourceView: View?, callbackId: Int) {
        val galsaNexViewModel = viewModel
        if (galsaNexViewModel != null) {

            galsaNexViewModel.useCacheCautionClosed = true
            val layoutUseCacheCaution = galsaNexViewModel.layoutUseCacheCaution
            layoutUseCacheCaution.visibility = View.GONE
            val buttonApplyParent = galsaNexViewModel.buttonApplyParent
            buttonApplyParent.visibility = View.GONE
            val floatingTabLayout = galsaNexViewModel.floatingTabLayout
            floatingTabLayout.visibility = View.INVISIBLE

            EventBus.getDefault().post(GalsaNexViewModel.UseCacheCautionClosedEvent(galsaNexViewModel.eventPayload))
        }
    }
    override fun setViewModel(viewModel: GalsaNexViewModel?) {
        // The model is assigned before bit 2 is set, so the requested rebind reads the new model.
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(8)
        requestRebind()
    }
    companion object {
        private const val ON_CLICK_USE_CACHE = 1
        @JvmField
        val viewIndexMap = SparseIntArray().apply {
            put(R.id.text_section_title, 1)
            put(R.id.use_cache_icon, 2)
            put(R.id.use_cache_title, 3)
        }
    }
}
