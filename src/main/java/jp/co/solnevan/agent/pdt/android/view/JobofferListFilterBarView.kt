/*
 * Shows a row of quick filter toggles above a job offer list and keeps them in step with a
 * FolderTypeFlags filter object. The host first calls setFilterBarCallback to supply the data
 * source, callback, tab, activity and fragment. That call wires the listeners and runs
 * refreshFilterBar, which copies the flags onto the checkboxes and hides controls according to the
 * tab and the experiment group. A tap on a checkbox or its label goes through
 * FilterToggleClickListener, which writes the new value into the filter object, rebuilds its
 * comma-separated type codes and then notifies the callback. The "more" label instead opens the
 * filter settings screen from the fragment.
 */
package jp.co.solnevan.agent.pdt.android.view

import analytics.CareerItemTypes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import experiment.ExperimentConfig
import app.core.ApiRepository
import app.dto.FolderTypeFlags
import ui.graphics.FilterRefreshEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferListFilterSettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import org.greenrobot.eventbus.EventBus

class JobofferListFilterBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    init {
        // Property initializers run in declaration order, so this inflation must stay above the
        // findViewById fields below; otherwise those lookups would find no children.
        View.inflate(context, R.layout.view_joboffer_list_filter_bar, this)
    }

    /**
     * After each toggle the bar calls onFilterChanged and then onFilterApplied;
     * onFilterSettingOpened is called only after the settings screen has been launched.
     */
    interface FilterBarCallback {
        fun onFilterChanged(filterType: CareerItemTypes.FilterType, isChecked: Boolean)
        fun onFilterSettingOpened()
        fun onFilterApplied()
    }

    /**
     * Resolves to this view's own context and is used for string lookups in refreshFilterBar.
     */
    private val mContext: Context by lazy { context }
    private val closedCheckBox: CheckBox = findViewById(R.id.checkboxClosedFilter)
    private val closedLabel: TextView = findViewById(R.id.textClosedFilter)
    private val unreadCheckBox: CheckBox = findViewById(R.id.checkboxUnReadFilter)
    private val unreadLabel: TextView = findViewById(R.id.textUnReadFilter)
    private val selectCheckBox: CheckBox = findViewById(R.id.checkboxSelectFilter)
    private val selectLabel: TextView = findViewById(R.id.textSelectFilter)
    private val scoutCheckBox: CheckBox = findViewById(R.id.checkboxScoutFilter)
    private val scoutLabel: TextView = findViewById(R.id.textScoutFilter)
    private val interviewCheckBox: CheckBox = findViewById(R.id.checkboxInterviewFilter)
    private val interviewLabel: TextView = findViewById(R.id.textInterviewFilter)
    private val dividerView: View = findViewById(R.id.dividerFilter)
    private val moreLabel: TextView = findViewById(R.id.textMoreFilter)
    private val filteringIcon: ImageView = findViewById(R.id.ic_filtering)


    /**
     * These are assigned only by setFilterBarCallback; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: Fragment
    lateinit var mFromActivity: Activity
    lateinit var mCurrentFindTargetTab: BaseJobOfferListFragment.ApplicableFilter
    lateinit var mCallBack: FilterBarCallback
    var filterRepository: ApiRepository? = null
    var filterItemProvider: (() -> FolderTypeFlags?)? = null

    // Filter state from the provider if one is set, otherwise from the repository
    private val getJobofferFilterItemDto: FolderTypeFlags?
        get() {
        // A provider that returns null still falls back to the repository, keyed by the tab code
        // as a string and the bookmark-matching flag; if both yield null, every caller stops
        // early.
        return filterItemProvider?.invoke() ?: filterRepository?.getFolder(
            mCurrentFindTargetTab.code.toString(),
            isBookmarkMatching
        )
    }

    /**
     * Evaluated once, on first read, so mCurrentFindTargetTab must already be set; a later call to
     * setFilterBarCallback with another tab does not change it.
     */
    val isBookmarkMatching: Boolean by lazy {
        mCurrentFindTargetTab == BaseJobOfferListFragment.ApplicableFilter.BOOKMARK_MATCHING
    }

    // True on the "all" tab when the job feed A/B test puts the user in group B
    private val isFeedGroupB: Boolean by lazy {
        // Only the "082_JOB_FEED2_B_SHOW" variant leads to group B; the A variant and any other
        // value, including an unknown one, map to A or Z and make this false.
        mCurrentFindTargetTab == BaseJobOfferListFragment.ApplicableFilter.ALL
                && when (ExperimentConfig.getVariant("082_JOB_FEED2")) {
                    "082_JOB_FEED2_A_NOT_SHOW" -> AbTestConfig.JobFeedAbTestGroup.A
                    "082_JOB_FEED2_B_SHOW" -> AbTestConfig.JobFeedAbTestGroup.B
                    else -> AbTestConfig.JobFeedAbTestGroup.Z
                } == AbTestConfig.JobFeedAbTestGroup.B
    }

    fun setFilterBarCallback(
        repository: ApiRepository?,
        provider: (() -> FolderTypeFlags?)?,
        callBack: FilterBarCallback,
        currentFindTargetTab: BaseJobOfferListFragment.ApplicableFilter,
        fromActivity: Activity,
        fragment: Fragment
    ) {
        filterRepository = repository
        filterItemProvider = provider
        mCallBack = callBack
        mCurrentFindTargetTab = currentFindTargetTab
        mFromActivity = fromActivity
        mFragment = fragment
        // The fields are assigned before these calls because refreshFilterBar reads the getter and
        // the lazy flags, which need the tab and the data source.
        bindClickListeners()
        refreshFilterBar()
    }

    /**
     * Each checkbox and its label get listeners that resolve to the same filter type, so tapping
     * either one toggles the same flag; calling this again only replaces the listeners.
     */
    fun bindClickListeners() {
        moreLabel.setOnClickListener(FilterSettingClickListener())
        closedCheckBox.setOnClickListener(FilterToggleClickListener())
        closedLabel.setOnClickListener(FilterToggleClickListener())
        unreadCheckBox.setOnClickListener(FilterToggleClickListener())
        unreadLabel.setOnClickListener(FilterToggleClickListener())
        selectCheckBox.setOnClickListener(FilterToggleClickListener())
        selectLabel.setOnClickListener(FilterToggleClickListener())
        scoutCheckBox.setOnClickListener(FilterToggleClickListener())
        scoutLabel.setOnClickListener(FilterToggleClickListener())
        interviewCheckBox.setOnClickListener(FilterToggleClickListener())
        interviewLabel.setOnClickListener(FilterToggleClickListener())
    }

    fun refreshFilterBar() {
        // With no filter object the views are left exactly as they were.
        val dto = getJobofferFilterItemDto ?: return
        // Tracks only the two string flags; the type codes are checked separately at the icon
        // decision below.
        var filteredFlag = false
        if (dto.firstType == "1") {
            closedCheckBox.isChecked = true
            filteredFlag = true
        } else {
            closedCheckBox.isChecked = false
        }
        if (dto.secondType == "1") {
            unreadCheckBox.isChecked = true
            filteredFlag = true
        } else {
            unreadCheckBox.isChecked = false
        }
        // typeCodes is a comma-separated list, so for "0,4" the select and interview boxes are
        // checked and scout is not.
        val isFlag4 = dto.typeCodes.contains("4")
        selectCheckBox.isChecked = isFlag4

        val isFlag1 = dto.typeCodes.contains("1")
        scoutCheckBox.isChecked = isFlag1
        val isFlag0 = dto.typeCodes.contains("0")
        interviewCheckBox.isChecked = isFlag0
        if (dto.typeCodes.isNotEmpty() || filteredFlag) {
            filteringIcon.visibility = View.VISIBLE
            moreLabel.text = mContext.getString(R.string.joboffer_filter_button_on_text)
        } else {
            filteringIcon.visibility = View.GONE
            moreLabel.text = mContext.getString(R.string.joboffer_filter_button_off_text)
        }
        // INVISIBLE keeps the hidden controls' space in the row; this also overrides the icon
        // visibility set just above.
        if (isBookmarkMatching) {
            selectCheckBox.visibility = View.INVISIBLE
            selectLabel.visibility = View.INVISIBLE
            dividerView.visibility = View.INVISIBLE
            moreLabel.visibility = View.INVISIBLE
            filteringIcon.visibility = View.INVISIBLE
        }
        // Group B collapses the unread toggle and the settings entry, and every other case
        // collapses scout and interview. Nothing here sets a view back to VISIBLE, so a hidden
        // control stays hidden for the life of the view.
        if (isFeedGroupB) {
            unreadCheckBox.visibility = View.GONE
            unreadLabel.visibility = View.GONE
            dividerView.visibility = View.GONE
            moreLabel.visibility = View.GONE
            filteringIcon.visibility = View.GONE
        } else {
            scoutCheckBox.visibility = View.GONE
            scoutLabel.visibility = View.GONE
            interviewCheckBox.visibility = View.GONE
            interviewLabel.visibility = View.GONE
        }
    }

    /**
     * Covers every checkbox, every label and the "more" label; the filtering icon is not touched.
     */
    fun setClickableFilterArea(isClickable: Boolean) {
        closedCheckBox.isEnabled = isClickable
        closedCheckBox.isClickable = isClickable
        unreadCheckBox.isEnabled = isClickable
        unreadCheckBox.isClickable = isClickable
        selectCheckBox.isEnabled = isClickable
        selectCheckBox.isClickable = isClickable
        scoutCheckBox.isEnabled = isClickable
        scoutCheckBox.isClickable = isClickable
        interviewCheckBox.isEnabled = isClickable
        interviewCheckBox.isClickable = isClickable
        closedLabel.isEnabled = isClickable
        closedLabel.isClickable = isClickable
        unreadLabel.isEnabled = isClickable
        unreadLabel.isClickable = isClickable
        selectLabel.isEnabled = isClickable
        selectLabel.isClickable = isClickable
        scoutLabel.isEnabled = isClickable
        scoutLabel.isClickable = isClickable
        interviewLabel.isEnabled = isClickable
        interviewLabel.isClickable = isClickable
        moreLabel.isEnabled = isClickable
        moreLabel.isClickable = isClickable
    }

    /**
     * Selected mode locks the filter row, and leaving it unlocks the row.
     */
    fun setSelectedMode(isSelected: Boolean) {
        setClickableFilterArea(!isSelected)
    }

    private inner class FilterToggleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null view cannot be mapped to a filter, so nothing changes.
            if (v == null) {
                return
            }
            // Any id other than the ten filter views returns here, before any checkbox or data is
            // changed.
            val filterType = when (v.id) {
                R.id.checkboxClosedFilter, R.id.textClosedFilter -> {
                    CareerItemTypes.FilterType.FILTER_TYPE_NON_CLOSE
                }
                R.id.checkboxUnReadFilter, R.id.textUnReadFilter -> {
                    CareerItemTypes.FilterType.FILTER_TYPE_NON_READ
                }
                R.id.checkboxSelectFilter, R.id.textSelectFilter -> {
                    CareerItemTypes.FilterType.FILTER_TYPE_CA_SELECT
                }
                R.id.checkboxScoutFilter, R.id.textScoutFilter -> {
                    CareerItemTypes.FilterType.FILTER_TYPE_SCOUT
                }
                R.id.checkboxInterviewFilter, R.id.textInterviewFilter -> {
                    CareerItemTypes.FilterType.FILTER_TYPE_INTERVIEW
                }
                else -> {
                    return
                }
            }
            // A label does not toggle itself, so its checkbox is flipped by hand here; a tapped
            // CheckBox has already toggled itself before its click listener runs.
            when (v.id) {
                R.id.textClosedFilter -> {
                    closedCheckBox.isChecked = !closedCheckBox.isChecked
                }
                R.id.textUnReadFilter -> {
                    unreadCheckBox.isChecked = !unreadCheckBox.isChecked
                }
                R.id.textSelectFilter -> {
                    selectCheckBox.isChecked = !selectCheckBox.isChecked
                }
                R.id.textScoutFilter -> {
                    scoutCheckBox.isChecked = !scoutCheckBox.isChecked
                }
                R.id.textInterviewFilter -> {
                    interviewCheckBox.isChecked = !interviewCheckBox.isChecked
                }
            }
            // The new state is always read from the checkbox, so a label tap and a checkbox tap
            // report the same value for the same filter.
            val isTargetDtoChecked = when (v.id) {
                R.id.checkboxClosedFilter, R.id.checkboxUnReadFilter, R.id.checkboxSelectFilter, R.id.checkboxScoutFilter, R.id.checkboxInterviewFilter -> {
                    (v as CheckBox).isChecked
                }
                R.id.textClosedFilter -> {
                    closedCheckBox.isChecked
                }
                R.id.textUnReadFilter -> {
                    unreadCheckBox.isChecked
                }
                R.id.textSelectFilter -> {
                    selectCheckBox.isChecked
                }
                R.id.textScoutFilter -> {
                    scoutCheckBox.isChecked
                }
                R.id.textInterviewFilter -> {
                    interviewCheckBox.isChecked
                }
                else -> {
                    false
                }
            }
            // The data is updated before the callback, so a callback that reads the filter object
            // sees the new value.
            applyFilterToggle(filterType, isTargetDtoChecked)
            mCallBack?.onFilterChanged(filterType, isTargetDtoChecked)
            mCallBack?.onFilterApplied()
        }

        private fun applyFilterToggle(
            filterType: CareerItemTypes.FilterType,
            isChecked: Boolean
        ) {
            // Changes are written into whatever object the getter returns at this moment; if it
            // returns null, neither the data nor the icon is updated, but the callbacks still run.
            val dto = getJobofferFilterItemDto ?: return
            if (filterType == CareerItemTypes.FilterType.FILTER_TYPE_NON_CLOSE) {
                dto.firstType = if (isChecked) "1" else "0"
            }
            if (filterType == CareerItemTypes.FilterType.FILTER_TYPE_NON_READ) {
                dto.secondType = if (isChecked) "1" else "0"
            }
            if (filterType == CareerItemTypes.FilterType.FILTER_TYPE_CA_SELECT) {
                dto.isFlagFour = isChecked
            }
            if (filterType == CareerItemTypes.FilterType.FILTER_TYPE_SCOUT) {
                dto.isFlagOne = isChecked
            }
            if (filterType == CareerItemTypes.FilterType.FILTER_TYPE_INTERVIEW) {
                dto.isFlagZero = isChecked
            }
            // Rebuilds the codes in ascending order from all five flags, including two that this
            // bar never toggles. For example, isFlagZero and isFlagFour set gives "0,4", and no
            // flags gives an empty string, which counts as no type filter.
            val stringBuilder = StringBuilder()
            if (dto.isFlagZero) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append("0")
            }
            if (dto.isFlagOne) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append("1")
            }
            if (dto.isFlagTwo) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append("2")
            }
            if (dto.isFlagThree) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append("3")
            }
            if (dto.isFlagFour) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append("4")
            }
            dto.typeCodes = stringBuilder.toString()
            // In group B the data is still updated, but the icon and label are not touched,
            // because refreshFilterBar already collapsed them.
            if (isFeedGroupB) {
                return
            }
            // On the bookmark-matching tab the icon stays hidden and the label text is left as it
            // was.
            if (isBookmarkMatching) {
                filteringIcon.visibility = View.INVISIBLE
                return
            }
            // Uses the same rule as refreshFilterBar: either string flag set to "1" or any type
            // code shows the icon and switches the label to its "on" text.
            if (dto.firstType == "1" || dto.secondType == "1" || dto.typeCodes.isNotEmpty()) {
                filteringIcon.visibility = View.VISIBLE
                moreLabel.text = context.getString(R.string.joboffer_filter_button_on_text)
            } else {
                filteringIcon.visibility = View.GONE
                moreLabel.text = context.getString(R.string.joboffer_filter_button_off_text)
            }
        }
    }

    private inner class FilterSettingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val event = FilterRefreshEvent()
            // The refresh event is posted to the default EventBus before the settings screen is
            // launched.
            EventBus.getDefault().post(event)
            val fragment = mFragment
            // The fragment receives this request code back in its activity result.
            val requestCode = 600
            val toMoveAction = Intent(
                mFromActivity,
                JobOfferListFilterSettingActivity::class.java
            )
            // The settings screen is told which folder and matching mode to edit, using the same
            // key that the getter uses to look up the filter object.
            toMoveAction.putExtra(
                "ARG_KEY_FOLDER_TYPE_CODE",
                mCurrentFindTargetTab.code.toString()
            )
            toMoveAction.putExtra(
                "ARG_KEY_IS_MATCHING",
                isBookmarkMatching
            )
            // Launching from the fragment rather than from mFromActivity sends the result to the
            // fragment.
            fragment.startActivityForResult(toMoveAction, requestCode)
            mCallBack.onFilterSettingOpened()
        }
    }
}
