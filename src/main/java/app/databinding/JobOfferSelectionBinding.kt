/*
 * Fills the selection section of a job offer screen from a GalsaNex model. The secondary
 * constructor maps seven views from the layout using sViewsWithIds. The init block then tags this
 * binding on the root and calls invalidateAll to schedule the first pass. setModel marks bit 0x1
 * and invalidateAll marks bit 0x2. executeBindings takes and clears those bits under the lock,
 * then rebuilds each text and visibility through a GalsaNexSelectionViewHolder wrapped around the
 * root LinearLayout. No observable fields are tracked, so the model only reaches the views through
 * setModel or invalidateAll.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.text.TextFormatter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexSelectionCustomBindingAdapter.GalsaNexSelectionViewHolder
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * Fills the selection section from a GalsaNex. Slot 4, the personal-info-share divider, is
 * passed to the base class.
 */
class JobOfferSelectionBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
  ModelItemBindingBase(bindingComponent, root, bindings[4] as View) {

  constructor(bindingComponent: DataBindingComponent?, root: View) :
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

  /**
   * All bits start set; the init block's invalidateAll then replaces them with 0x2.
   */
  var mDirtyFlags = -0x1L
  val mboundView0: LinearLayout = bindings[0] as LinearLayout
  init {

    this.mboundView0.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x2L }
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

  /**
   * No child observables are registered, so field changes never trigger a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  public override fun setModel(model: GalsaNex?) {
    this.model = model
    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
    notifyPropertyChanged(12)
    super.requestRebind()
  }

  /**
   * With a null model, the flags are still cleared but every view keeps its previous content.
   */
  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val model = this.model

    if (dirtyFlags and 0x3L != 0L) {

      val modelView = mboundView0

      if (model != null) {

        val holder = GalsaNexSelectionViewHolder(modelView)
        val openingCount = holder.openingCount!!

        openingCount.setText(model.openingCount.toString() + modelView.resources.getString(R.string.joboffer_unit_men_count))
        // An empty or null bound becomes "", so a missing half never prints as "null".
        val modelInterviewCountFrom = if (TextUtils.isEmpty(model.interviewCountFrom)) "" else model.interviewCountFrom.toString()
        val modelInterviewCountTo = if (TextUtils.isEmpty(model.interviewCountTo)) "" else model.interviewCountTo.toString()
        val holderInterviewCount = holder.interviewCount!!
        // Both bounds empty gives a blank field. Equal bounds are formatted once with the count
        // suffix. Otherwise a range is built: from "2" and to "3" give "2", the wave string, "3"
        // and the count suffix.
        holderInterviewCount.setText(if (modelInterviewCountFrom.isEmpty() && modelInterviewCountTo.isEmpty())
          ""
        else if (modelInterviewCountFrom == modelInterviewCountTo)
          TextFormatter.format(modelInterviewCountFrom, modelView.resources.getString(R.string.count))
        else
          modelInterviewCountFrom + modelView.resources.getString(R.string.wave) + modelInterviewCountTo + modelView.resources.getString(R.string.count))
        // The exam line comes first and always shows yes or none, from examFlag "1". Then come the
        // optional exam comment in brackets, the resume line and the free-text notes, each of
        // those lines preceded by a line separator.
        val joBuilder = StringBuilder()
        joBuilder.append(modelView.resources.getString(R.string.label_joboffer_detail_exam))
        joBuilder.append("\uff1a")
        if (model.examFlag == "1") {
          joBuilder.append(modelView.resources.getString(R.string.answer_yes))
        } else {
          joBuilder.append(modelView.resources.getString(R.string.answer_none))
        }
        if (!TextUtils.isEmpty(model.examComment)) {
          joBuilder.append("（" +model.examComment+"）")
        }
        if (model.resumeFlag == "1") {
          joBuilder.append(modelView.resources.getString(R.string.line_separator))
          joBuilder.append(modelView.resources.getString(R.string.label_joboffer_detail_text_req_resume))
          joBuilder.append(modelView.resources.getString(R.string.label_joboffer_detail_text_req_resume_need))
        }
        if (!TextUtils.isEmpty(model.selectionOther)) {
          joBuilder.append(modelView.resources.getString(R.string.line_separator))
          joBuilder.append(model.selectionOther)
        }
        if (!TextUtils.isEmpty(model.specialMaterialComment)) {
          joBuilder.append(modelView.resources.getString(R.string.line_separator))
          joBuilder.append(model.specialMaterialComment)
        } else {
          joBuilder.append("")
        }
        val holderContent = holder.content!!
        holderContent.setText(joBuilder)
        // The three share views are shown only when the flag equals "1", and any other value, null
        // included, hides them. The text below is built and set either way.
        val personal_info_share_flag = model.personalInfoShareFlag
        holder.personalInfoShareDivider!!.visibility = if (TextUtils.equals(personal_info_share_flag, "1")) View.VISIBLE else View.GONE
        holder.personalInfoShareTitle!!.visibility = if (TextUtils.equals(personal_info_share_flag, "1")) View.VISIBLE else View.GONE
        holder.personalInfoShareText!!.visibility = if (TextUtils.equals(personal_info_share_flag, "1")) View.VISIBLE else View.GONE
        val strBuilder = StringBuilder()
        strBuilder.append(modelView.resources.getString(R.string.label_joboffer_detail_personal_info_share_object))
          .append(modelView.resources.getString(R.string.line_separator))
          .append(model.personalInfoShareObject)
          .append(modelView.resources.getString(R.string.line_separator))
          .append(modelView.resources.getString(R.string.line_separator))
          .append(modelView.resources.getString(R.string.label_joboffer_detail_personal_info_share_corp))
          .append(modelView.resources.getString(R.string.line_separator))
          .append(model.personalInfoShareCorp)
        holder.personalInfoShareText!!.text = strBuilder
      }
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray

    init {

      sViewsWithIds = android.util.SparseIntArray().also {
        it.put(R.id.opening_count, 1)
        it.put(R.id.interview_count, 2)
        it.put(io.karte.android.inappmessaging.R.id.content, 3)
        it.put(R.id.personal_info_share_divider, 4)
        it.put(R.id.personal_info_share_title, 5)
        it.put(R.id.personal_info_share_text, 6)
      }
    }
  }

}
