/*
 * Builds a dialog that summarises one saved job search condition, with an on/off switch and two
 * action buttons. The condition and all three listeners come only through the constructor and live
 * in fields, not in fragment arguments. onCreateDialog fills each summary section from the
 * condition and hides any section whose value is empty, so the dialog shows only the criteria
 * actually set. ScreenFlags.enabled is raised while the dialog is built and lowered again in
 * onDestroyView and onDismiss. onStart reads mBinding, so it depends on onCreateDialog having run
 * first.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import bookmark.JobSearchConditionViewData
import app.joboffer.cache.AppPreferences
import app.joboffer.cache.ScreenFlags
import app.databinding.ContentBinding
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import app.dialog.listeners.ConditionLayoutListener
import app.text.TextFormatter
import app.net.StringUtils

class JobSearchConditionSaveDialogFragment : DialogFragment {
    private val condition: JobSearchConditionViewData
    private val onSearchClickListener: View.OnClickListener
    private val onHistoryClickListener: View.OnClickListener
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    /**
     * Assigned in onCreateDialog; onStart reads it, so any access before the dialog is built
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ContentBinding

    constructor(
        condition: JobSearchConditionViewData,
        onSearchClickListener: View.OnClickListener,
        onHistoryClickListener: View.OnClickListener,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    ) : super() {
        this.condition = condition
        this.onSearchClickListener = onSearchClickListener
        this.onHistoryClickListener = onHistoryClickListener
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    /**
     * Used when the system re-creates the dialog (rotation, process death). The condition and
     * listeners are not kept, so the re-created dialog closes and the save button opens it anew.
     */
    constructor() : this(JobSearchConditionViewData(), View.OnClickListener { }, View.OnClickListener { }, { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means this is a system re-created instance holding only the
        // placeholder data from the no-arg constructor, so it is closed rather than shown with
        // empty values.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(
            requireActivity()
        )
        val layoutInflater = LayoutInflater.from(activity)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_search_condition_save_dialog,
            null,
            false,
            null
        )
        val root = mBinding.root
        dialogBuilder.setView(root)
        mBinding.toggleSwitch.setChecked(condition.isChecked)
        mBinding.toggleSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        val keyword = condition.searchKeywordValue
        val tags = condition.searchKeywordTags
        // Joins the keyword and tags with single spaces: keyword "java" and tags ["remote",
        // "senior"] give "java remote senior". With no keyword the result starts with a space, for
        // example " remote".
        val strBuilder = StringBuilder()
        if (StringUtils.isNotEmpty(keyword)) {
            strBuilder.append(keyword)
        }
        if (tags != null) {
            for (tag in tags) {
                strBuilder.append(" ").append(tag)
            }
        }
        var text = strBuilder.toString()
        if (StringUtils.isNotEmpty(text)) {
            // Trims characters at or below the space character from both ends, which removes the
            // leading space left when only tags are present.
            text = text.trim { it <= ' ' }
        } else {
            text = ""
        }
        // The keyword section is hidden when neither a keyword nor any tag remains after trimming.
        if (StringUtils.isEmpty(text)) {
            mBinding.sectionFive.setVisibility(View.GONE)
        } else {
            mBinding.sectionFive.setVisibility(View.VISIBLE)
        }
        mBinding.statusText.setText(text)
        val placeNames = condition.searchPlaceNames
        // Each optional section below follows the same pattern: it is hidden when its value is
        // null or empty and shown otherwise, and its text is set either way.
        if (placeNames == null || placeNames.length == 0) {
            mBinding.sectionSix.setVisibility(View.GONE)
        } else {
            mBinding.sectionSix.setVisibility(View.VISIBLE)
        }
        mBinding.hintText.setText(placeNames)
        val type =
            JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY
        // The category name is read from AppPreferences rather than from the condition, so this
        // section reflects the stored preference.
        val categoryName = AppPreferences.instance.getJobCategoryName(context, null)
        if (categoryName.length == 0) {
            mBinding.sectionSeven.setVisibility(View.GONE)
        } else {
            mBinding.sectionSeven.setVisibility(View.VISIBLE)
        }
        mBinding.valueText.setText(categoryName)
        val jobTypes = condition.searchJobTypesNames
        if (jobTypes == null || jobTypes.length == 0) {
            mBinding.sectionOne.setVisibility(View.GONE)
        } else {
            mBinding.sectionOne.setVisibility(View.VISIBLE)
        }
        mBinding.titleText.setText(jobTypes)
        val industryNames = condition.searchIndustryNames
        if (industryNames == null || industryNames.length == 0) {
            mBinding.sectionFour.setVisibility(View.GONE)
        } else {
            mBinding.sectionFour.setVisibility(View.VISIBLE)
        }
        mBinding.noteText.setText(industryNames)
        val searchSalaryFromValue = condition.searchSalaryFromValue
        // Visibility is decided by the raw salary value, while the displayed text is built from
        // the separate name field plus a suffix string through TextFormatter.
        if (searchSalaryFromValue != null && searchSalaryFromValue.length != 0) {
            mBinding.sectionEight.setVisibility(View.VISIBLE)
        } else {
            mBinding.sectionEight.setVisibility(View.GONE)
        }
        val searchSalaryFromValueName = condition.searchSalaryFromValueName
        val suffix =
            resources.getString(R.string.job_search_history_salary_suffix_text)
        val salaryText = TextFormatter.format(searchSalaryFromValueName, suffix)
        mBinding.detailText.setText(salaryText)
        val searchEducationsValue = condition.searchEducationsValue
        // Same split as salary: the education value decides visibility and the name field plus
        // suffix supplies the text.
        if (searchEducationsValue != null && searchEducationsValue.length != 0) {
            mBinding.sectionTwo.setVisibility(View.VISIBLE)
        } else {
            mBinding.sectionTwo.setVisibility(View.GONE)
        }
        val searchEducationsValueName = condition.searchEducationsValueName
        val educationSuffix =
            resources.getString(R.string.job_search_history_education_suffix_text)
        val educationText = TextFormatter.format(searchEducationsValueName, educationSuffix)
        mBinding.subtitleText.setText(educationText)
        val goodConditionValue = condition.goodConditionValue
        if (goodConditionValue == null || goodConditionValue.length == 0) {
            mBinding.sectionThree.setVisibility(View.GONE)
        } else {
            mBinding.sectionThree.setVisibility(View.VISIBLE)
        }
        mBinding.descriptionText.setText(goodConditionValue)
        // The secondary button runs the search listener and the primary button runs the history
        // listener.
        mBinding.secondaryButton.setOnClickListener(onSearchClickListener)
        mBinding.primaryButton.setOnClickListener(onHistoryClickListener)
        // Raised on every build of the dialog; both onDestroyView and onDismiss lower it, so it is
        // cleared however the dialog closes.
        ScreenFlags.getInstance().enabled = true
        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenFlags.getInstance().enabled = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ScreenFlags.getInstance().enabled = false
    }

    override fun onStart() {
        super.onStart()
        val window = requireDialog().window
        // A transparent window background lets the inflated layout's own background show instead
        // of the dialog's default frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout listener receives this fragment and is attached to the scroll view from the
        // binding created in onCreateDialog.
        mBinding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
            ConditionLayoutListener(
                this
            )
        )
    }
}
