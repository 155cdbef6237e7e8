/*
 * Binds a job-offer list item to a GalsaNexViewModel: it sets the bookmark and apply click
 * listeners and shows the apply button, bookmark star and balloon according to the offer's state.
 * Three dirty bits drive the work. 0x1 is set when the observed jobOffer LiveData changes, 0x2
 * when a view model is set, and 0x4 by invalidateAll. executeBindings takes and clears these bits
 * under the lock, then rebinds only the parts whose bits are set. The two nested listener classes
 * read the current view model from their value field, which executeBindings fills in before it
 * attaches them.
 */
package app.databinding

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.reception.DispatchRunnable
import org.greenrobot.eventbus.EventBus
import joboffer.JobOfferState
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import androidx.core.content.ContextCompat
import app.net.StringUtils
import app.viewmodel2.GalsaNexViewModel

class JobOfferApplyBinding(
  bindingComponent: Any?, root: View, strut: View,
  leftLayout: LinearLayout, rightLayout: LinearLayout, applyImage: ImageView,
  footer: ConstraintLayout, bookmarkImage: ImageView
) : ItemBindingBase(bindingComponent, root, strut, leftLayout, rightLayout, applyImage, footer, bookmarkImage) {
  var bookmarkListener: BookmarkClickListener? = null

  var applyListener: ApplyClickListener? = null

  /**
   * Bit set guarded by synchronized(this): 0x1 means the jobOffer LiveData changed, 0x2 means a
   * new view model was set, and 0x4 means a full invalidate. Zero means nothing is pending.
   */
  var mDirtyFlags: Long = 0

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (mDirtyFlags != 0L) {
        true
      } else {
                false
      }
    }
  }

  /**
   * Overwrites rather than ORs the flags; 0x4 passes both the 0x6 and the 0x7 masks in
   * executeBindings, so every branch reruns.
   */
  override fun invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x4L }
    this.requestRebind()
  }

  /**
   * Local field id 0 is the jobOffer LiveData registered by updateLiveDataRegistration(0, …) in
   * executeBindings; other ids are ignored.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> return onChangeViewModelJobOffer((`object` as MutableLiveData<GalsaNex>?), fieldId)
    }
    return false
  }

  /**
   * Only fieldId 0 (a whole-value change) marks the item dirty, and returning true asks the
   * framework to rebind.
   */
  private fun onChangeViewModelJobOffer(ModelItemJobOffer: MutableLiveData<GalsaNex>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
      return true
    }
    return false
  }

  /**
   * Stores the model and marks bit 0x2, so the next executeBindings refreshes both the listeners
   * and the content.
   */
  override fun setItemModel(ModelItem: GalsaNexViewModel?) {
    this.viewModel = ModelItem
    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
    notifyPropertyChanged(8)
    super.requestRebind()
  }

  /**
   * Flags are copied and zeroed inside the lock, so a change that arrives while binding sets new
   * bits and schedules another pass rather than being lost.
   */
  public override fun executeBindings() {
    var dirtyFlags = 0L
    var ModelItemJobOfferGetValue: GalsaNex? = null
    var BookmarkOnClickListenerAndroidViewViewOnClickListener: BookmarkClickListener? = null
    var args: Bundle? = null
    var ApplyOnClickListenerAndroidViewViewOnClickListener: ApplyClickListener? = null
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val ModelItem = this.viewModel
    val ModelItemJobOffer: MutableLiveData<GalsaNex>?

    if (dirtyFlags and 0x7L != 0L) {

      // Listeners are created once, cached in the fields and reused; only their value is replaced.
      // If the model is null, the locals stay null and both layouts get a null listener, which
      // removes their click handling.
      if (dirtyFlags and 0x6L != 0L) {
        if (ModelItem != null) {
          BookmarkOnClickListenerAndroidViewViewOnClickListener = bookmarkListener
          if (BookmarkOnClickListenerAndroidViewViewOnClickListener == null) {
            BookmarkOnClickListenerAndroidViewViewOnClickListener = BookmarkClickListener()
            bookmarkListener = BookmarkOnClickListenerAndroidViewViewOnClickListener
          }
          BookmarkOnClickListenerAndroidViewViewOnClickListener.value = ModelItem
          ApplyOnClickListenerAndroidViewViewOnClickListener = applyListener
          if (ApplyOnClickListenerAndroidViewViewOnClickListener == null) {
            ApplyOnClickListenerAndroidViewViewOnClickListener = ApplyClickListener()
            applyListener = ApplyOnClickListenerAndroidViewViewOnClickListener
          }
          ApplyOnClickListenerAndroidViewViewOnClickListener.value = ModelItem
        }
      }

      // The arguments Bundle is passed to JobOfferState.isApplied below; without it the whole
      // content section is skipped.
      if (ModelItem != null) args = ModelItem.arguments

      ModelItemJobOffer = if (ModelItem != null) ModelItem.jobOffer() else null
      // Re-registers the observer on whichever LiveData the current model returns, so later
      // changes to it come back through onFieldChange as bit 0x1.
      updateLiveDataRegistration(0, ModelItemJobOffer)


      ModelItemJobOfferGetValue = ModelItemJobOffer?.value
    }
    if (dirtyFlags and 0x6L != 0L) {

      this.leftLayout.setOnClickListener(BookmarkOnClickListenerAndroidViewViewOnClickListener)
      this.rightLayout.setOnClickListener(ApplyOnClickListenerAndroidViewViewOnClickListener)
    }
    if (dirtyFlags and 0x7L != 0L) {

      // Nothing below runs unless the offer value, the arguments and the model are all non-null;
      // in that case the views keep their previous state.
      val view: View = this.contentLayout
      val jobOffer = ModelItemJobOfferGetValue
      if (jobOffer != null && args != null && ModelItem != null) {
        val applyButton = view.findViewById<View>(R.id.button_apply)
        val bookmarkFooter = view.findViewById<View>(R.id.bookmark_footer)
        val applyBalloon = view.findViewById<View>(R.id.apply_balloon)
        // The content layout is made visible only on the model's first binding, and the flag is
        // then cleared so later rebinds leave visibility alone.
        if (ModelItem.isFirstBinding) {
          view.visibility = View.VISIBLE
        }
        ModelItem.isFirstBinding = false
        val resources = applyButton!!.resources
        applyButton.tag = jobOffer.jobofferManagementNo
        // Starts unclickable; only the final "open" branch makes it clickable again.
        applyButton.isClickable = false
        // Checked in order: applied per the arguments, then appliedFlag "1", then closed. The
        // first match disables the button and picks its label, and any other offer gets the
        // enabled apply label.
        if (JobOfferState.isApplied(jobOffer, args)) {
          applyButton.findViewById<View>(R.id.button_apply).isEnabled = false
          applyButton.findViewById<View>(R.id.button_apply_image).isEnabled = false
          val applyText = applyButton.findViewById<TextView>(R.id.button_apply_text)
          applyText.isEnabled = false
          applyText.text = resources.getString(R.string.button_joboffer_applied)
        } else if (StringUtils.equals("1", jobOffer.appliedFlag)) {
          applyButton.findViewById<View>(R.id.button_apply).isEnabled = false
          applyButton.findViewById<View>(R.id.button_apply_image).isEnabled = false
          val applyText = applyButton.findViewById<TextView>(R.id.button_apply_text)
          applyText.isEnabled = false
          applyText.text = resources.getString(R.string.button_joboffer_applied)
        } else if (JobOfferState.isClosed(jobOffer)) {
          applyButton.findViewById<View>(R.id.button_apply).isEnabled = false
          applyButton.findViewById<View>(R.id.button_apply_image).isEnabled = false
          val applyText = applyButton.findViewById<TextView>(R.id.button_apply_text)
          applyText.isEnabled = false
          applyText.text = resources.getString(R.string.button_joboffer_closed)
        } else {
          applyButton.findViewById<View>(R.id.button_apply).isEnabled = true
          applyButton.findViewById<View>(R.id.button_apply_image).isEnabled = true
          val applyText = applyButton.findViewById<TextView>(R.id.button_apply_text)
          applyText.isEnabled = true
          applyText.text = resources.getString(R.string.button_joboffer_apply_other)
          applyButton.isClickable = true
        }
        // The footer's tag carries the management number, which BookmarkClickListener reads back
        // as the job offer id.
        if (bookmarkFooter != null) {
          bookmarkFooter.tag = jobOffer.jobofferManagementNo
          val footer = bookmarkFooter as ViewGroup
          val fragment = ModelItem.fragment
          val bookmarkFlag = jobOffer.folderTypeCode
          // Uses the fragment's context when there is one, else the footer's own, so drawables can
          // still be loaded after the fragment is detached.
          var context: Context? = fragment?.context
          if (context == null) {
            context = footer.context
          }
          val bookmarkIcon = footer.findViewById<ImageView>(R.id.icon_bookmark_image)
          if (bookmarkIcon != null) {
            // Reset every pass because the closed branch dims the icon to 0.4 and the same views
            // can be bound again.
            bookmarkIcon.alpha = 1.0f
          }
          footer.visibility = View.VISIBLE
          val hasBookmarkState = jobOffer.isActive
          var drawableId = R.drawable.ic_favo_star_off
          // An inactive offer with an empty folderTypeCode always gets a clickable, unselected
          // empty star, before the applied check is reached.
          if (!hasBookmarkState && StringUtils.isEmpty(bookmarkFlag)) {
            if (bookmarkIcon != null) {
              val drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_favo_star_off)
              if (drawable != null) {
                bookmarkIcon.setImageDrawable(drawable)
              }
            }
            footer.isClickable = true
            footer.isEnabled = true
            footer.isSelected = false
          } else if (JobOfferState.isApplied(jobOffer, args)) {
            footer.visibility = View.GONE
          } else if (!StringUtils.equals("1", jobOffer.appliedFlag) && !StringUtils.equals(bookmarkFlag, "2")) {
            val isBookmarked = StringUtils.equals("1", jobOffer.folderTypeCode)
            if (JobOfferState.isClosed(jobOffer)) {
              val disabledId = if (isBookmarked) R.drawable.ic_favo_star_on_disable else R.drawable.ic_favo_star_disable
              if (bookmarkIcon != null) {
                val drawable = ContextCompat.getDrawable(context!!, disabledId)
                if (drawable != null) {
                  bookmarkIcon.setImageDrawable(drawable)
                }
                bookmarkIcon.alpha = 0.4f
              }
              // A closed offer's footer shows a disabled star and cannot be toggled.
              footer.isClickable = false
              footer.isEnabled = false
              footer.isSelected = false
            } else {
              if (isBookmarked) {
                drawableId = R.drawable.ic_favo_star_on
              }
              if (bookmarkIcon != null) {
                val drawable = ContextCompat.getDrawable(context!!, drawableId)
                if (drawable != null) {
                  bookmarkIcon.setImageDrawable(drawable)
                }
              }
              footer.isClickable = true
              footer.isEnabled = true
              footer.isSelected = isBookmarked
            }
          } else {
            footer.visibility = View.GONE
          }
        }
        applyBalloon!!
        // The balloon is shown exactly when the apply button was left enabled above.
        if (!JobOfferState.isApplied(jobOffer, args) && !StringUtils.equals("1", jobOffer.appliedFlag) && !JobOfferState.isClosed(jobOffer)) {
          applyBalloon.visibility = View.VISIBLE
        } else {
          applyBalloon.visibility = View.GONE
        }
      }
    }
  }

  /**
   * Toggles the clicked view's selected state and posts a GalsaNexFragment.BookmarkEvent carrying
   * the new state, the view's tag as the job offer id, and the model's bookmarkSource. value must
   * already be set, as executeBindings does, or the non-null assertion throws.
   */
  class BookmarkClickListener : View.OnClickListener {
    @JvmField
    var value: GalsaNexViewModel? = null

    override fun onClick(view: View) {
      val viewModel = value!!
      // Only one toggle is accepted until the delayed task has run
      if (viewModel.bookmarkClickLock.compareAndSet(false, true)) {
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper).postDelayed(DispatchRunnable(6, viewModel), 1000L)
        view.isSelected = !view.isSelected
        // The tag must be a String, as set from jobofferManagementNo; a missing or other tag makes
        // this cast throw.
        val jobOfferId = view.tag as String
        val selected = view.isSelected
        val dispatcher = EventBus.getDefault()
        val source = viewModel.bookmarkSource
        val event = GalsaNexFragment.BookmarkEvent()
        event.selected = selected
        event.jobOfferId = jobOfferId
        event.source = source
        dispatcher.post(event)
      }
    }
  }

  /**
   * Hands the click to the current view model's onApplyClick; value must be set before any click.
   */
  class ApplyClickListener : View.OnClickListener {
    @JvmField
    var value: GalsaNexViewModel? = null

    override fun onClick(view: View) {
      value!!.onApplyClick(view)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.apply_balloon, 3)
      sViewsWithIds.put(R.id.icon_bookmark_image, 4)
      sViewsWithIds.put(R.id.button_apply_image, 5)
      sViewsWithIds.put(R.id.button_apply_text, 6)
      sViewsWithIds.put(R.id.negative_margin, 7)
    }
  }
}
