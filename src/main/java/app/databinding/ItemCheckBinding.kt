/*
 * Binds a CheckableItem to a row with a checkbox and two text views, and keeps the checkbox in
 * step with the item's checked LiveData. Setters and LiveData changes set dirty bits and request a
 * rebind. executeBindings then snapshots the bits and refreshes only the views that those bits
 * cover. A click on the container reaches onItemClick through the ClickCallback and flips the
 * LiveData, and the change comes back through onFieldChange as bit 0x1.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import adapters.BindingAdapters
import bookmark.CheckableItem
import callback.ClickCallback
import app.joboffer.detail.FeedbackReasonAdapter

class ItemCheckBinding private constructor(
  bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ListItemCheckBinding(
  bindingComponent, root,
  bindings[0] as ConstraintLayout, bindings[1] as CheckBox, bindings[3] as TextView, bindings[2] as TextView
), ClickCallback.ClickCallbackCallback {

  /**
   * Maps four slots with no id table, and the primary constructor casts them to the container, the
   * checkbox and the two TextViews.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) :
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

  /**
   * Bits: 0x1 for the checked LiveData, 0x2 for listItem, 0x4 for viewModel, 0x8 for
   * invalidateAll.
   */
  var mDirtyFlags = -0x1L

  val click: ClickCallback

  init {
    this.container.setTag(null)
    this.checkBox.tag = null
    this.titleText.tag = null
    this.valueText.tag = null
    // Tagging the root with this binding lets the data binding library find the binding from its
    // root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Source id 1 routes container clicks back to onItemClick.
    click = ClickCallback(this, 1)
    // Overwrites the -1 start with 0x8, so the first pass attaches the click listener and binds
    // all content.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x8L }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      // Slot 0 matches updateLiveDataRegistration(0, ...) in executeBindings.
      0 -> return onChangeItemChecked((`object` as MutableLiveData<Boolean>?), fieldId)
    }
    return false
  }

  private fun onChangeItemChecked(ModelItemChecked: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
    // Only field id 0, a new LiveData value, marks the checkbox dirty.
    if (fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
      return true
    }
    return false
  }

  /**
   * Bit 0x4 lies outside both the 0xb and 0xa masks, so this rebind updates no view. viewModel is
   * read only in onItemClick.
   */
  public override fun setJobOffer(ModelItem: FeedbackReasonAdapter?) {
    this.viewModel = ModelItem
    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
    notifyPropertyChanged(1)
    super.requestRebind()
  }
  public override fun setCondition(ListItem: CheckableItem?) {
    this.listItem = ListItem
    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    var ListItemChecked = false
    var ListItemTitle: String? = null
    var ListItemValue: String? = null
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set during this pass start another pass.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val listItem = this.listItem
    val itemChecked: MutableLiveData<Boolean>?

    if (dirtyFlags and 0xbL != 0L) {

      // Example: a checked-only change gives 0x1, and 0x1 and 0xa is 0, so the title and value are
      // skipped here and at the text step below.
      if (dirtyFlags and 0xaL != 0L && listItem != null) {
        ListItemTitle = listItem.title
        ListItemValue = listItem.value
      }

      itemChecked = if (listItem != null) listItem.checked else null
      // Re-registered on every 0xb pass. A null listItem drops the old observer.
      updateLiveDataRegistration(0, itemChecked)


      // A null LiveData or a null value shows as unchecked.
      ListItemChecked = itemChecked?.value ?: false
    }
    // 0x8 is set only by invalidateAll.
    if (dirtyFlags and 0x8L != 0L) {

      // Only on a full invalidate, because the callback object never changes.
      this.container.setOnClickListener(click)
    }
    if (dirtyFlags and 0xbL != 0L) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, ListItemChecked)
    }
    if (dirtyFlags and 0xaL != 0L) {

      BindingAdapters.setText(this.titleText, ListItemTitle)
      BindingAdapters.setText(this.valueText, ListItemValue)
    }
  }

  /**
   * Flips the checked LiveData, and the resulting onFieldChange (0x1) rebinds the checkbox. Does
   * nothing when viewModel or the current value is null. listItem must be non-null when viewModel
   * is set.
   */
  override fun onItemClick(view: View, sourceId: Int) {
    val vm = viewModel
    val listItem = listItem
    val vmIsNotNull = vm != null
    if (vmIsNotNull) {
      val listItemChecked1 = listItem!!.checked
      val listItemChecked = listItemChecked1.value
      if (listItemChecked != null) {
        listItemChecked1.setValue(!listItemChecked)
      }
    }
  }

}
