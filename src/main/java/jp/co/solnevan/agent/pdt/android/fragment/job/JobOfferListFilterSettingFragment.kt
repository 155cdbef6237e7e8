/*
 * Shows the job offer filter sheet and keeps its checkbox state in an activity-scoped view model.
 * onCreate takes the folder code and matching flag from the arguments, along with any saved filter
 * state. onCreateView fills a missing state from the repository's folder cache, copies it onto the
 * checkboxes, and only then attaches listeners. Each toggle goes through onCheckedChanged, which
 * writes the matching field of the view model's filterState and sends an analytics event chosen by
 * the folder code. Apply turns the state into a FolderTypeFlags cache entry and launches
 * applyFilter; reset clears the state and the boxes, and both buttons share the isRunOnClick flag
 * as a guard.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.core.ApiRepository
import app.databinding.DialogActionBinding
import app.dto.FolderTypeFlags
import app.joboffer.detail.JobOfferFilterState
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.FilterItemSerializer
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.applyFilter
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.isRunOnClickCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListFilterSettingViewModel
import kotlinx.coroutines.launch

/**
 * Acts as its own checked-change listener for all eleven filter checkboxes: two in footer, five in
 * titleBar and four in buttonBar. onCheckedChanged tells them apart by comparing the sender with
 * each bound view.
 */
class JobOfferListFilterSettingFragment : Fragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreateView. onCheckedChanged and both click listeners read it, so none of them may
     * run before the view has been created.
     */
    private lateinit var binding: DialogActionBinding

    /**
     * Scoped to the activity, so the filter state, folder code and isRunOnClick flag outlive this
     * fragment's view and are shared with anything else that gets this view model from the same
     * activity.
     */
    private val viewModel: JobOfferListFilterSettingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(JobOfferListFilterSettingViewModel::class.java)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model's observer against this fragment's lifecycle, not the
        // activity's, and does so again in every new instance's onCreate.
        lifecycle.addObserver(viewModel.lifecycleObserver)

        // Arguments are applied on every onCreate, including after recreation, so they overwrite
        // whatever folder code and matching flag the shared view model held. getString gives null
        // and getBoolean gives false when a key is missing.
        arguments?.let {
            viewModel.folderTypeCode = it.getString("ARG_KEY_FOLDER_TYPE_CODE")
            viewModel.isMatching = it.getBoolean("ARG_KEY_IS_MATCHING")
        }

        // Present only after recreation. The restored value replaces any filterState the
        // activity-scoped view model already holds; if the read gives null, onCreateView rebuilds
        // the state from the cache.
        savedInstanceState?.let {
            // On API 33 and above the state is read through FilterItemSerializer. Below that it is
            // the Serializable stored under the key onSaveInstanceState writes. A stored value of
            // another type fails the cast with ClassCastException.
            viewModel.filterState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                FilterItemSerializer.read(it)
            } else {
                it.getSerializable("EXTRA_FILTER_LIST_ITEM_KEY")
            }) as JobOfferFilterState?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, so the root comes back unattached and the fragment manager adds
        // it to the container.
        binding = DialogActionBinding.inflate(inflater, container, false)
        // Gives the data binding a lifecycle owner so LiveData expressions in the layout are
        // observed.
        binding.lifecycleOwner = this

        // Null only when neither the view model nor the saved state had a filter. In that case the
        // cached folder settings for this folder code and matching flag seed the state. An
        // existing state, such as one edited but not yet applied, is kept as it is.
        if (viewModel.filterState == null) {
            // Looked up with the same folder code and matching pair that ApplyClickListener passes
            // to ApiRepository.folderKey when it stores a new entry.
            val cached = viewModel.apiRepository().getFolder(
                viewModel.folderTypeCode, viewModel.isMatching
            )
            viewModel.filterState = JobOfferFilterState().apply {
                // The cache holds these two as strings, and only "1" becomes true, so "0", any
                // other text or null gives false. ApplyClickListener writes them back as "1" or
                // "0", so the round trip keeps the value.
                firstType = (cached.firstType == "1")
                secondType = (cached.secondType == "1")
                // The remaining flags are already booleans and copy straight across under the same
                // names.
                isFlagZero = cached.isFlagZero
                isFlagTwo = cached.isFlagTwo
                isFlagOne= cached.isFlagOne
                isFlagFour = cached.isFlagFour
                isFlagThree = cached.isFlagThree
                isFlagN = cached.isFlagN
                isFlagO = cached.isFlagO
                isFlagP = cached.isFlagP
                isFlagQ = cached.isFlagQ
            }
        }
        // Read once into a local so the blocks below all use one value. The ?.let guards skip only
        // the initial box values, not the listener setup.
        val filterState = viewModel.filterState

        // Boxes get their values before the listener is attached, so filling them here does not
        // run onCheckedChanged, rewrite the state or send analytics events.
        with(binding.footer){
            filterState?.let {
                firstCheckBox.isChecked = it.firstType
                secondCheckBox.isChecked = it.secondType
            }

            firstCheckBox.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
            secondCheckBox.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
        }

        // Box names do not follow the flag names: checkTwo shows isFlagZero, checkThree isFlagTwo,
        // checkFour isFlagOne, checkOne isFlagFour and checkFive isFlagThree. onCheckedChanged and
        // the reset handler use the same views, so change the pairing in all of them together.
        with(binding.titleBar){
            filterState?.let {
                checkTwo.isChecked = it.isFlagZero
                checkThree.isChecked = it.isFlagTwo
                checkFour.isChecked = it.isFlagOne
                checkOne.isChecked = it.isFlagFour
                checkFive.isChecked = it.isFlagThree
            }

            checkTwo.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
            checkThree.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
            checkFour.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
            checkOne.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
            checkFive.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)

        }

        // Only folder code "2" shows this second group. For every other code, including null, its
        // container and messageText are hidden and its boxes never get a listener, so their branch
        // in onCheckedChanged is reached only for "2".
        when(viewModel.folderTypeCode) {
            "2" -> {
                // Here too the pairing is by field, not by name: checkTwo is isFlagN, checkThree
                // isFlagO, checkOne isFlagP and checkFour isFlagQ.
                with(binding.buttonBar){
                    filterState?.let {
                        checkTwo.isChecked = it.isFlagN
                        checkThree.isChecked = it.isFlagO
                        checkOne.isChecked = it.isFlagP
                        checkFour.isChecked = it.isFlagQ
                    }

                    checkTwo.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
                    checkThree.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
                    checkOne.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
                    checkFour.setOnCheckedChangeListener(this@JobOfferListFilterSettingFragment)
                }
            }
            else -> {
                binding.messageText.visibility = View.GONE
                binding.buttonBar.root.visibility = View.GONE
            }
        }

        // secondaryButton runs apply and primaryButton runs reset.
        binding.secondaryButton.setOnClickListener(ApplyClickListener())
        binding.primaryButton.setOnClickListener(ResetClickListener())

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that the pre-API-33 branch of onCreate reads back; a null
        // filterState is stored as null.
        outState.putSerializable("EXTRA_FILTER_LIST_ITEM_KEY", viewModel.filterState)
    }

    /**
     * Runs for user taps and for programmatic isChecked changes made after the listeners are
     * attached, such as the reset handler clearing boxes. CompoundButton calls it only when the
     * checked state actually changes. The three groups are tested one after another, and each when
     * has no else, so a view outside a group falls through it. Each binding holds distinct view
     * objects, so a view matches only inside its own group. A null filterState skips the state
     * write, but the event is still tracked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(viewModel) {
            with(binding.footer) {
                when (buttonView) {
                    firstCheckBox -> {
                        filterState?.firstType = isChecked
                        // Folder codes "0" to "3" each have their own ON and OFF event. Any other
                        // code, including null, gives a null event that is still passed to track.
                        // For example, unchecking with code "1" tracks
                        // JOBOFFER_BOOKMARK_FILTER_AVAILABLE_OFF.
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_AVAILABLE_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_AVAILABLE_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_AVAILABLE_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_AVAILABLE_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_AVAILABLE_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_AVAILABLE_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_AVAILABLE_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_AVAILABLE_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                    secondCheckBox -> {
                        // Uses the same folder-code mapping as the first box, with the UNREAD
                        // events.
                        filterState?.secondType = isChecked
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_UNREAD_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_UNREAD_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_UNREAD_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_UNREAD_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_UNREAD_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_UNREAD_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_UNREAD_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_UNREAD_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                }
            }

            with(binding.titleBar) {
                when (buttonView) {
                    checkTwo -> {
                        // checkTwo writes isFlagZero, the field onCreateView used to fill it.
                        filterState?.isFlagZero = isChecked
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_INTERVIEW_COMMIT_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_INTERVIEW_COMMIT_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_INTERVIEW_CIMMIT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_INTERVIEW_CIMMIT_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_INTERVIEW_CIMMIT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_INTERVIEW_CIMMIT_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_INTERVIEW_CIMMIT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_INTERVIEW_CIMMIT_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkThree -> {
                        // checkThree writes isFlagTwo.
                        filterState?.isFlagTwo = isChecked
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_RA_OFFERED_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_RA_OFFERED_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_RA_OFFERED_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_RA_OFFERED_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_RA_OFFERED_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_RA_OFFERED_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_RA_OFFERED_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_RA_OFFERED_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkFour -> {
                        // checkFour writes isFlagOne.
                        filterState?.isFlagOne = isChecked

                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_CORP_SCOUT_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_CORP_SCOUT_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_CORP_SCOUT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_CORP_SCOUT_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_CORP_SCOUT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_CORP_SCOUT_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_CORP_SCOUT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_CORP_SCOUT_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkOne -> {
                        // checkOne writes isFlagFour.
                        filterState?.isFlagFour = isChecked
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_CA_SELECT_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_CA_SELECT_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_CA_SELECT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_CA_SELECT_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_CA_SELECT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_CA_SELECT_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_CA_SELECT_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_CA_SELECT_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkFive -> {
                        // checkFive writes isFlagThree.
                        filterState?.isFlagThree = isChecked
                        val event = when (folderTypeCode) {
                            "0" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOB_OFFER_FILTER_ICHIOSHI_ON
                                } else {
                                    AnalyticsEvent.JOB_OFFER_FILTER_ICHIOSHI_OFF
                                }
                            }
                            "1" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_ICHIOSHI_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_ICHIOSHI_OFF
                                }
                            }
                            "2" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_ICHIOSHI_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_APPLIED_FILTER_ICHIOSHI_OFF
                                }
                            }
                            "3" -> {
                                if (isChecked) {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_ICHIOSHI_ON
                                } else {
                                    AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_ICHIOSHI_OFF
                                }
                            }
                            else -> null
                        }
                        analyticsTracker().track(event, null)
                    }
                }
            }

            // Events in this group do not vary with the folder code, since these boxes only get a
            // listener when the code is "2".
            with(binding.buttonBar) {
                when (buttonView) {
                    checkTwo -> {
                        filterState?.isFlagN = isChecked
                        val event = if (isChecked) {
                            AnalyticsEvent.JOB_OFFER_FILTER_DOCUMENT_PASS_ON
                        } else {
                            AnalyticsEvent.JOB_OFFER_FILTER_DOCUMENT_PASS_OFF
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkThree -> {
                        filterState?.isFlagO = isChecked
                        val event = if (isChecked) {
                            AnalyticsEvent.JOB_OFFER_FILTER_INTERVIEW_ON
                        } else {
                            AnalyticsEvent.JOB_OFFER_FILTER_INTERVIEW_OFF
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkOne -> {
                        filterState?.isFlagP = isChecked
                        val event = if (isChecked) {
                            AnalyticsEvent.JOB_OFFER_FILTER_PROSPECTIVE_ON
                        } else {
                            AnalyticsEvent.JOB_OFFER_FILTER_PROSPECTIVE_OFF
                        }
                        analyticsTracker().track(event, null)
                    }
                    checkFour -> {
                        filterState?.isFlagQ = isChecked
                        val event = if (isChecked) {
                            AnalyticsEvent.JOB_OFFER_FILTER_SELECTION_END_ON
                        } else {
                            AnalyticsEvent.JOB_OFFER_FILTER_SELECTION_END_OFF
                        }
                        analyticsTracker().track(event, null)
                    }
                }
            }
        }
    }

    /**
     * Reset handler. compareAndSet lets a click start the reset only while isRunOnClick is false.
     * This listener sets the flag but never clears it.
     */
    private inner class ResetClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The atomic compare-and-set means a click that arrives while the flag is true skips
            // the reset and its event. isRunOnClickCoroutine is launched in viewModelScope, so it
            // keeps running after this fragment's view is gone.
            if (viewModel.isRunOnClick.compareAndSet(false, true)) {
                viewModel.viewModelScope.launch { isRunOnClickCoroutine(viewModel) }
                // resetFilter acts on the view model first. The box updates below then push their
                // own values into filterState through onCheckedChanged.
                viewModel.resetFilter()

                // イベント送信
                val event = when (viewModel.folderTypeCode) {
                    "0" -> {
                        AnalyticsEvent.JOB_OFFER_FILTER_RESET
                    }
                    "1" -> {
                        AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_RESET
                    }
                    "2" -> {
                        AnalyticsEvent.JOBOFFER_APPLIED_FILTER_RESET
                    }
                    "3" -> {
                        AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_RESET
                    }
                    else -> null
                }
                // Tracks the RESET event for folder codes "0" to "3"; any other code passes null.
                viewModel.analyticsTracker().track(event, null)
            }

            // These view updates sit outside the guard, so they run on every click, even when the
            // reset itself was skipped.
            with(binding.footer) {
                // After reset the first box is checked for folder codes "0" and "1" and unchecked
                // for all others; with code "2", for example, both footer boxes end unchecked.
                // Each box whose state changes calls onCheckedChanged, which updates filterState
                // and tracks its ON or OFF event.
                firstCheckBox.isChecked = viewModel.folderTypeCode == "0"
                        || viewModel.folderTypeCode == "1"
                secondCheckBox.isChecked = false
            }
            with(binding.titleBar) {
                checkTwo.isChecked = false
                checkThree.isChecked = false
                checkFour.isChecked = false
                checkOne.isChecked = false
                checkFive.isChecked = false
            }
            // These boxes have listeners only for folder code "2". For other codes, unchecking
            // them changes only the hidden views.
            with(binding.buttonBar) {
                checkTwo.isChecked = false
                checkThree.isChecked = false
                checkOne.isChecked = false
                checkFour.isChecked = false
            }
        }
    }

    /**
     * Apply handler, guarded by the same isRunOnClick flag as reset, so apply and reset cannot
     * both start from one pass of the flag.
     */
    private inner class ApplyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // While isRunOnClick is true, a click here does nothing at all, unlike reset, which
            // still clears its boxes.
            if (viewModel.isRunOnClick.compareAndSet(false, true)) {
                viewModel.viewModelScope.launch { isRunOnClickCoroutine(viewModel) }
                // A null filterState skips the cache write, but the timestamp update, applyFilter
                // and the event below still run.
                viewModel.filterState?.let {
                    // Only the flags that are set are written as true; the rest keep whatever
                    // value FolderTypeFlags starts with.
                    val cacheValue = FolderTypeFlags()

                    // Stored as "1" or "0" strings, the form onCreateView compares against "1"
                    // when it reads the cache back.
                    cacheValue.firstType = if (it.firstType) "1" else "0"
                    cacheValue.secondType = if (it.secondType) "1" else "0"

                    // Builds comma-joined codes in fixed order 0 to 4, one per set flag from
                    // isFlagZero to isFlagFour. For example, isFlagOne and isFlagFour set give
                    // "1,4", and no flags give an empty string. The isNotEmpty check keeps a comma
                    // from leading the list.
                    val typeCodesBuffer = StringBuilder()
                    if (it.isFlagZero) {
                        if (typeCodesBuffer.isNotEmpty()) {
                            typeCodesBuffer.append(",")
                        }
                        typeCodesBuffer.append("0")
                        cacheValue.isFlagZero = true
                    }
                    if (it.isFlagOne) {
                        if (typeCodesBuffer.isNotEmpty()) {
                            typeCodesBuffer.append(",")
                        }
                        typeCodesBuffer.append("1")
                        cacheValue.isFlagOne = true
                    }
                    if (it.isFlagTwo) {
                        if (typeCodesBuffer.isNotEmpty()) {
                            typeCodesBuffer.append(",")
                        }
                        typeCodesBuffer.append("2")
                        cacheValue.isFlagTwo = true
                    }
                    if (it.isFlagThree) {
                        if (typeCodesBuffer.isNotEmpty()) {
                            typeCodesBuffer.append(",")
                        }
                        typeCodesBuffer.append("3")
                        cacheValue.isFlagThree = true
                    }
                    if (it.isFlagFour) {
                        if (typeCodesBuffer.isNotEmpty()) {
                            typeCodesBuffer.append(",")
                        }
                        typeCodesBuffer.append("4")
                        cacheValue.isFlagFour = true
                    }
                    cacheValue.typeCodes = typeCodesBuffer.toString()

                    // Built the same way from isFlagN, isFlagO, isFlagP and isFlagQ, which map to
                    // codes 0 to 3; isFlagO and isFlagQ set give "1,3". The result goes to
                    // typeName, not typeCodes.
                    val typeNameBuffer = StringBuilder()
                    if (it.isFlagN) {
                        if (typeNameBuffer.isNotEmpty()) {
                            typeNameBuffer.append(",")
                        }
                        typeNameBuffer.append("0")
                        cacheValue.isFlagN = true

                    }
                    if (it.isFlagO) {
                        if (typeNameBuffer.isNotEmpty()) {
                            typeNameBuffer.append(",")
                        }
                        typeNameBuffer.append("1")
                        cacheValue.isFlagO = true
                    }
                    if (it.isFlagP) {
                        if (typeNameBuffer.isNotEmpty()) {
                            typeNameBuffer.append(",")
                        }
                        typeNameBuffer.append("2")
                        cacheValue.isFlagP = true
                    }
                    if (it.isFlagQ) {
                        if (typeNameBuffer.isNotEmpty()) {
                            typeNameBuffer.append(",")
                        }
                        typeNameBuffer.append("3")
                        cacheValue.isFlagQ = true
                    }
                    cacheValue.typeName = typeNameBuffer.toString()

                    // Stored under folderKey for the current folder code and matching flag,
                    // replacing any earlier entry for that pair.
                    viewModel.apiRepository().cacheData[
                        ApiRepository.folderKey(viewModel.folderTypeCode, viewModel.isMatching)
                    ] = cacheValue
                }
                // The cache write and timestamp update finish synchronously before applyFilter is
                // launched. Launching it in viewModelScope lets it carry on after this fragment is
                // gone.
                viewModel.apiRepository().updateFilterTimeStamp()
                viewModel.viewModelScope.launch { viewModel.applyFilter() }

                // イベント送信
                val event = when (viewModel.folderTypeCode) {
                    "0" -> {
                        AnalyticsEvent.JOB_OFFER_FILTER_APPLY
                    }
                    "1" -> {
                        AnalyticsEvent.JOBOFFER_BOOKMARK_FILTER_APPLY
                    }
                    "2" -> {
                        AnalyticsEvent.JOBOFFER_APPLIED_FILTER_APPLY
                    }
                    "3" -> {
                        AnalyticsEvent.JOBOFFER_NO_APPLY_FILTER_APPLY
                    }
                    else -> null
                }
                // Tracks the APPLY event for folder codes "0" to "3"; any other code passes null.
                viewModel.analyticsTracker().track(event, null)
            }
        }
    }
}
