/*
 * Binds a GalsaNex model into a recruit-information layout by building display strings from its
 * fields and toggling section and divider visibility. The secondary constructor maps the inflated
 * views into a 20-slot array using sViewsWithIds, and the primary constructor picks views out of
 * that array by index. setModel and invalidateAll set bits in mDirtyFlags and call requestRebind.
 * executeBindings later takes a snapshot of those bits, clears them under the same lock, and
 * rebuilds every section in a fixed order. That order matters because a flag carried between the
 * other-info sections decides which of them shows its top divider.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.text3.TextBuffer
import app.text3.ViewTextUtils
import tags.BindingTags
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.`GalsaNexRecruitInformationBindingAdapter$ViewHolder` as ViewHolder
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * Binds a GalsaNex into the recruit-information section. Slot 0 is the root layout, slots 1
 * to 19 come from sViewsWithIds, and five divider or layout views are passed up to
 * FiveViewBinding.
 */
class GalsaNexRecruitInformationBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<out Any?>
) : FiveViewBinding(
  bindingComponent,
  root,
  bindings[1] as View,
  bindings[17] as View,
  bindings[14] as View,
  bindings[11] as View,
  bindings[2] as View
) {
  /**
   * Bit 1 means a new model was set and bit 2 means a full invalidation was requested. The start
   * value of -1 sets every bit, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  var mDirtyFlags = -1L

  /**
   * Slot 0 of the mapped array is the root view, because the layout has no id entry for it in
   * sViewsWithIds.
   */
  val rootLayout: LinearLayout = bindings[0] as LinearLayout

  /**
   * The 20 passed to mapBindings must equal the root slot plus the 19 slots in sViewsWithIds,
   * since the primary constructor casts bindings[n] by fixed index.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds)
  )

  init {
    rootLayout.setTag(null)
    // Tagging the root with this binding lets the binding be looked up again from the view.
    root.setTag(BindingTags.dataBinding, this)
    // Marks the whole binding dirty so the first rebind fills every section before any model has
    // been set.
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (mDirtyFlags != 0L) {
        true
      } else {
        false
      }
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // This assigns 2 rather than OR-ing it in. Bit 2 alone still passes the mask of 3 checked in
      // executeBindings.
      mDirtyFlags = 2
    }
    requestRebind()
  }

  /**
   * Returning false means no observable field change ever marks this binding dirty. Only setModel
   * and invalidateAll schedule a rebind.
   */
  override fun W0(fieldIndex: Int, fieldId: Int, value: Any?): Boolean {
    return false
  }

  override fun setModel(model: GalsaNex?) {
    this.model = model
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1
    }
    // Notifies listeners using property id 12 after the model is stored and marked dirty, and
    // before the rebind is requested.
    notifyPropertyChanged(12)
    requestRebind()
  }

  public override fun executeBindings() {
    // The flags are read and reset in one locked step. A setModel that runs during the rest of
    // this pass sets fresh bits and schedules another pass.
    val dirtyFlags = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0L
      flags
    }
    val model = this.model
    if ((dirtyFlags and 3L) != 0L) {
      val view = rootLayout
      // If the model or the context is null, no view is touched, so the views keep whatever they
      // showed last.
      if (model != null) {
        val context = view.context
        if (context != null) {
          val holder = ViewHolder(view)

          //corpIdentity
          if (ViewTextUtils.bindVisibility(
              holder.corpIdentityLayout, holder.jobDescriptionDivider, model.corpJobofferIdentity
            )
          ) {
            // The identity text is linkified only when bindVisibility reports that the section is
            // shown.
            ViewTextUtils.linkifyText(holder.corpIdentity, model.corpJobofferIdentity)
          }

          //jobDescription
          val jobDescriptionBuffer = TextBuffer()
          jobDescriptionBuffer.append(model.jobDescrHeadline)
          // The two newlines put a blank line between the headline and the explanation.
          // takeTrimmed then removes any leading or trailing whitespace.
          jobDescriptionBuffer.appendAll("\n", "\n", model.jobDescrExplanation)
          holder.jobDescription.setText(jobDescriptionBuffer.takeTrimmed())

          //postingInfo
          val postingInfoBuffer = TextBuffer()
          postingInfoBuffer.appendCleaned(model.postingInfo)
          val postingInfo = postingInfoBuffer.takeTrimmed()
          // Set once one of the other-info sections is shown; later sections keep their divider.
          var hasOtherInfo = false
          // Unlike the other sections, posting info and its divider are always made visible, even
          // when the trimmed text is empty.
          holder.postingInfoLayout.setVisibility(View.VISIBLE)
          holder.postingInfoLayoutDivider.setVisibility(View.VISIBLE)
          ViewTextUtils.linkifyText(holder.postingInfo, postingInfo)

          //ability
          val abilityBuffer = TextBuffer()
          abilityBuffer.append(model.abilityHeadline)
          abilityBuffer.appendAll("\n", "\n", model.abilityExplanation)
          ViewTextUtils.linkifyText(holder.ability, abilityBuffer.takeTrimmed())

          //langDetail
          val langDetailBuffer = TextBuffer()
          // The first language pair is added only when englishFlag equals "1". Pairs 2 to 4 are
          // always appended, each followed by a newline.
          if (model.englishFlag == "1") {
            langDetailBuffer.appendAll(model.langName1, " ", model.langSkillClsName1, "\n")
          }
          langDetailBuffer.appendAll(model.langName2, " ", model.langSkillClsName2, "\n")
          langDetailBuffer.appendAll(model.langName3, " ", model.langSkillClsName3, "\n")
          langDetailBuffer.appendAll(model.langName4, " ", model.langSkillClsName4, "\n")
          val langDetail = langDetailBuffer.takeTrimmed()
          // The language section has no divider of its own, but when it is shown it still counts
          // as the first other-info section.
          if (ViewTextUtils.setVisibilityIfNotEmpty(holder.otherInfoLangLayout, langDetail)) {
            holder.otherInfoLang.setText(langDetail)
            hasOtherInfo = true
          }

          //qualificationDetail
          val qualificationDetailBuffer = TextBuffer()
          qualificationDetailBuffer.appendLine(model.quaName1, " ", model.necessityClsName1)
          qualificationDetailBuffer.appendLine(model.quaName2, " ", model.necessityClsName2)
          qualificationDetailBuffer.appendLine(model.quaName3, " ", model.necessityClsName3)
          val qualificationDetail = qualificationDetailBuffer.takeTrimmed()
          if (ViewTextUtils.bindVisibility(
              holder.otherInfoQuaLayout, holder.otherInfoQuaLayoutDivider, qualificationDetail
            )
          ) {
            holder.otherInfoQua.setText(qualificationDetail)
            // The first other-info section on screen hides its own divider, so there is no
            // separator above it. For example, if the language section is empty but qualifications
            // are shown, the qualification divider is set to GONE.
            if (!hasOtherInfo) {
              holder.otherInfoQuaLayoutDivider.setVisibility(View.GONE)
            }
            hasOtherInfo = true
          }

          //year
          val yearBuffer = ArrayList<String>()
          // Writing the constant on the left compares safely against a null flag. Labels are added
          // in a fixed order, from high school through graduate school and then the last flag.
          if ("1" == model.hischoolFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_high_scholl))
          }
          if ("1" == model.careerCollegeFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_career_college))
          }
          if ("1" == model.juniorCollegeFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_junior_college))
          }
          if ("1" == model.technicalCollegeFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_technical_college))
          }
          if ("1" == model.univFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_univ))
          }
          if ("1" == model.graduateSchoolFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_graduate))
          }
          if ("1" == model.acdNoneApeficFlag) {
            yearBuffer.add(context.getString(R.string.joboffer_h3_text_non_apefic))
          }
          val year: String = app.net.StringUtils.join(yearBuffer, " ")
          if (ViewTextUtils.bindVisibility(
              holder.otherInfoCareerLayout, holder.otherInfoCareerLayoutDivider, year
            )
          ) {
            holder.otherInfoCareer.setText(year)
            // The career divider is hidden only when neither the language nor the qualification
            // section was shown.
            if (!hasOtherInfo) {
              holder.otherInfoCareerLayoutDivider.setVisibility(View.GONE)
            }
            hasOtherInfo = true
          }

          //age
          val ageBuffer = TextBuffer()
          // The range part is written only when at least one bound is non-empty. It is built as
          // lower bound with unit, then the wave string, then upper bound with unit.
          if (!model.lowerLimitAge.isNullOrEmpty() || !model.upperLimitAge.isNullOrEmpty()) {
            ageBuffer.appendAll(
              model.lowerLimitAge, context.getString(R.string.unit_age)
            )
            ageBuffer.append(context.getString(R.string.wave))
            ageBuffer.appendAll(
              model.upperLimitAge, context.getString(R.string.unit_age)
            )
          }
          // The age comment goes on a new line after the range, or stands alone when there is no
          // range.
          ageBuffer.appendAll("\n", model.ageComment)
          val age = ageBuffer.takeTrimmed()
          if (ViewTextUtils.bindVisibility(
              holder.otherInfoAgeLayout, holder.otherInfoAgeLayoutDivider, age
            )
          ) {
            holder.otherInfoAge.setText(age)
            // Age is the last section, so hasOtherInfo is not updated after it.
            if (!hasOtherInfo) {
              holder.otherInfoAgeLayoutDivider.setVisibility(View.GONE)
            }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Maps each view id to its fixed slot index in the mapped array. The slot numbers must stay
     * aligned with the bindings[n] casts in the constructor.
     */
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.job_description_divider, 1)
      sViewsWithIds.put(R.id.posting_info_layout_divider, 2)
      sViewsWithIds.put(R.id.corp_identity_layout, 3)
      sViewsWithIds.put(R.id.corp_identity, 4)
      sViewsWithIds.put(R.id.job_description, 5)
      sViewsWithIds.put(R.id.posting_info_layout, 6)
      sViewsWithIds.put(R.id.posting_info, 7)
      sViewsWithIds.put(R.id.ability, 8)
      sViewsWithIds.put(R.id.other_info_lang_layout, 9)
      sViewsWithIds.put(R.id.other_info_lang, 10)
      sViewsWithIds.put(R.id.other_info_qua_layout_divider, 11)
      sViewsWithIds.put(R.id.other_info_qua_layout, 12)
      sViewsWithIds.put(R.id.other_info_qua, 13)
      sViewsWithIds.put(R.id.other_info_career_layout_divider, 14)
      sViewsWithIds.put(R.id.other_info_career_layout, 15)
      sViewsWithIds.put(R.id.other_info_career, 16)
      sViewsWithIds.put(R.id.other_info_age_layout_divider, 17)
      sViewsWithIds.put(R.id.other_info_age_layout, 18)
      sViewsWithIds.put(R.id.other_info_age, 19)
    }
  }
}
