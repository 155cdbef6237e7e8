/*
 * Lets the user enter up to three interview candidate slots, each a date, a start time and an end
 * time, plus a message, and then register them. The slots live in one InterviewInputData store.
 * onCreateView adds three InterviewRegisterDateInputView rows, tagged with their IndexType, and
 * bindDateInput finds a row by that tag to redraw it and re-evaluate the reply button. Taps on a
 * row open date or time picker dialogs through childFragmentManager, and coroutines started in
 * onCreate collect the picked results. The register callbacks dismiss the progress dialog and post
 * a CompletionEvent or ErrorEvent on the default EventBus.
 */
package jp.co.solnevan.agent.pdt.android.fragment.interview

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.api.ResponseMessages
import bookmark.InterviewInputData
import app.databinding.SoftKeyLayoutBinding
import app.joboffer.detail.KeyboardHeightListener
import org.greenrobot.eventbus.EventBus
import app.interview.InterviewRegisterConfirmViewModel
import interview.InterviewRegisterTimePickerViewModel
import app.interview.reception.ReceptionConfirmLaunchJob
import app.interview.reception.ReceptionErrorLaunchJob
import app.interview.reception.ReceptionSettingLaunchJob
import app.interview.reception.ReceptionUpdateLaunchJob
import app.interview.reception.collectReceptionSetting
import app.interview.reception.collectReceptionTime
import app.interview.InterviewRegisterViewModel
import app.interview.VariableTimeSetViewModel
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterTimePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.VariableDatePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.view.InterviewRegisterDateInputView
import kotlinx.coroutines.launch
import app.dialog.listeners.FragmentClickListener
import app.mail.CaInterviewScheduleRegisterResponseDto
import app.net.StringUtils
import app.interview.reception.CharLimitWatcher
import app.text3.ForbiddenCharFilter
import java.util.Calendar

/**
 * Implements InterviewRegisterListener to receive the three register outcomes, and
 * KeyboardHeightListener, which softKeyLayout calls once it is registered through setListener.
 */
class InterviewRegisterFragment :
    Fragment(),
    InterviewRegisterViewModel.InterviewRegisterListener,
    KeyboardHeightListener {

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Assigned in onCreateView; hideKeyboard dereferences it with !!, so it must not run before
     * the view exists.
     */
    var inputMethodManager: InputMethodManager? = null
    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException, and that
     * covers hideKeyboard, bindDateInput and the callbacks. After onDestroyView it still points at
     * the unbound binding.
     */
    lateinit var mBinding: SoftKeyLayoutBinding
    lateinit var mProgressDialog: ProgressDialogFragment

    /* -------------------------------------------------------------------------
     *  register
     * ------------------------------------------------------------------------- */

    val viewModel: InterviewRegisterViewModel by lazy {
        // Scoped to this fragment, so a new fragment instance gets its own ViewModel.
        ViewModelProvider(this)[InterviewRegisterViewModel::class.java]
    }

    val activityViewModel: InterviewRegisterConfirmViewModel by lazy {
        // Scoped to the activity, so this fragment and any other fragment of the same activity
        // share one instance that outlives the fragment.
        ViewModelProvider(requireActivity())[InterviewRegisterConfirmViewModel::class.java]
    }

    val timePickerViewModel: InterviewRegisterTimePickerViewModel by lazy {
        ViewModelProvider(requireActivity())[InterviewRegisterTimePickerViewModel::class.java]
    }

    val dialogViewModel: VariableTimeSetViewModel by lazy {
        ViewModelProvider(requireActivity())[VariableTimeSetViewModel::class.java]
    }

    /**
     * Created lazily per fragment instance and never written to the saved-state Bundle here, so
     * entered slots are not restored when the fragment is recreated.
     */
    val interviewStore: InterviewInputData by lazy { InterviewInputData() }

    /**
     * 候補日時の入力内容をクリアする
     */
    fun resetItem(indexType: InterviewInputData.IndexType) {
        // Every guarded handler shares the single lastClickTime, so a tap on any row within 550 ms
        // of the last accepted tap is dropped.
        if (isRapidClick()) {
            return
        }
        hideKeyboard()

        interviewStore.candidateAt(indexType).apply {
            date = ""
            timeFrom = ""
            timeTo = ""
        }

        // Rebinding redraws the cleared row and recomputes the reply button, which may now become
        // disabled.
        bindDateInput(indexType)
    }

    /**
     * 日付選択ダイアログを表示する
     */
    fun showDatePicker(indexType: InterviewInputData.IndexType) {
        if (isRapidClick()) {
            return
        }
        hideKeyboard()

        // 選択可能な期間は翌日から14日後まで
        val minCalendar = Calendar.getInstance().apply {
            // Both bounds keep the current time of day. For example, if today is the 1st, dates
            // from the 2nd through the 15th are selectable.
            add(Calendar.DATE, +1)
        }
        val maxCalendar = Calendar.getInstance().apply {
            add(Calendar.DATE, +14)
        }
        val initialCalendar = interviewStore.candidateAt(indexType).toCalendar()
        val inputDate = Triple(minCalendar, maxCalendar, initialCalendar)
        val buttonLabel = Pair(
            resources.getString(R.string.work_career_create_dialog_cancel),
            resources.getString(R.string.work_career_category_dialog_other_str)
        )

        // Request code 1 marks a date result, and the index type travels with the dialog so the
        // result can be applied to the right slot. Triple, Pair and Calendar are all Serializable,
        // which putSerializable requires.
        VariableDatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putString("arg_key_site_catalyst_page_name", null)
                putInt("arg_key_request_code", 1)
                putSerializable("arg_key_button_label", buttonLabel)
                putSerializable("arg_key_index_type", indexType)
                putSerializable("arg_key_input_date", inputDate)
            }
        }.show(childFragmentManager, "DATE_PICKER_FRAGMENT_TAG")
    }

    /**
     * 開始時間選択ダイアログを表示する
     */
    fun showStartTimePicker(indexType: InterviewInputData.IndexType) {
        if (isRapidClick()) {
            return
        }
        hideKeyboard()

        val timeFrom = interviewStore.candidateAt(indexType).timeFrom
        val buttonLabel = Pair(
            resources.getString(R.string.work_career_create_dialog_cancel),
            resources.getString(R.string.work_career_category_dialog_other_str)
        )
        // The stored time must be "HH:mm": characters 0–1 give the hour and 3–4 the minute, so
        // "13:30" becomes (13, 30). A shorter non-blank string or non-digits would throw.
        val startTime = if (!timeFrom.isBlank()) {
            val hour = timeFrom.substring(0, 2).toInt()
            val minute = timeFrom.substring(3, 5).toInt()
            Pair(hour, minute)
        } else {
            // An empty slot opens the picker at 10:00.
            Pair(10, 0)
        }

        InterviewRegisterTimePickerDialogFragment().apply {
            arguments = Bundle().apply {
                // Request code 2 marks a start-time result, and 3 marks an end-time result.
                putInt("arg_key_request_code", 2)
                putSerializable("arg_key_button_label", buttonLabel)
                // The minimum time is passed as an HHmm integer, so 1000 is 10:00, the same
                // encoding showEndTimePicker builds from the start time.
                putInt("arg_key_input_min_time", 1000)
                putSerializable("arg_key_input_time", startTime)
                putSerializable("arg_key_index_type", indexType)
            }
        }.show(
            childFragmentManager,
            "TIME_PICKER_FRAGMENT_TAG"
        )
    }

    /**
     * 終了時間選択ダイアログを表示する
     */
    fun showEndTimePicker(indexType: InterviewInputData.IndexType) {
        if (isRapidClick()) {
            return
        }
        hideKeyboard()

        val candidate = interviewStore.candidateAt(indexType)
        val timeFrom = candidate.timeFrom
        val timeTo = candidate.timeTo
        val buttonLabel = Pair(
            resources.getString(R.string.work_career_create_dialog_cancel),
            resources.getString(R.string.work_career_category_dialog_other_str)
        )
        // Stripping the colon gives the HHmm minimum for the end picker: "13:30" gives 1330 and
        // "09:45" gives 945. With no start time chosen, the minimum falls back to 10:00.
        val mangeFrom = if (!timeFrom.isBlank()) {
            timeFrom.replace(":", "").toInt()
        } else {
            1000
        }
        // The initial end time does not follow the start time; an empty end slot always opens at
        // 10:00.
        val endTime = if (!timeTo.isBlank()) {
            val hour = timeTo.substring(0, 2).toInt()
            val minute = timeTo.substring(3, 5).toInt()
            Pair(hour, minute)
        } else {
            Pair(10, 0)
        }

        InterviewRegisterTimePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_key_request_code", 3)
                putSerializable("arg_key_button_label", buttonLabel)
                putInt("arg_key_input_min_time", mangeFrom)
                putSerializable("arg_key_input_time", endTime)
                putSerializable("arg_key_index_type", indexType)
            }
        }.show(
            childFragmentManager,
            "TIME_PICKER_FRAGMENT_TAG"
        )
    }

    override fun onRegisterFailed(responseDto: CaInterviewScheduleRegisterResponseDto) {
        // Dismissal happens first in all three register callbacks so that the progress dialog
        // never outlives the request.
        mProgressDialog.dismissAfterStart()
        // The server response and the generic post-error string are both handed to
        // ResponseMessages to build the text shown to the user.
        val message = ResponseMessages.errorMessage(
            requireContext(),
            responseDto,
            getString(R.string.interview_register_post_error_text)
        )
        EventBus.getDefault().post(ErrorEvent(message))
    }

    fun hideKeyboard() {
        // A detached view has no window token to hide the keyboard from, so the call is skipped
        // entirely.
        if (mBinding.softKeyLayout.isAttachedToWindow) {
            inputMethodManager!!.hideSoftInputFromWindow(
                mBinding.softKeyLayout.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Moving focus to the root layout takes it away from the message EditText, so the
            // keyboard does not reopen right away.
            mBinding.softKeyLayout.requestFocus()
        }
    }

    /**
     * 550ms以内に連続してタップ操作が行われた（連打の）場合を検出
     */
    var lastClickTime: Long = 0
    fun isRapidClick(): Boolean {
        // A rejected tap does not update lastClickTime, so the window is counted from the last
        // accepted tap. With taps every 300 ms, the taps at 0 and 600 pass and the tap at 300 is
        // dropped.
        val clickInterval = System.currentTimeMillis() - lastClickTime
        if (clickInterval <= 550) {
            // 時刻が前回より巻き戻っている場合はリセットする
            if (System.currentTimeMillis() < lastClickTime) {
                lastClickTime = 0
            }
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }

    /**
     * 入力が完了しているかを結果データから判定する
     */
    fun isInputComplete(): Boolean {
        // Slot one must always have a date, a start and an end. Slots two and three count only
        // once hasAnyText is true, and then they too must be complete. For example, slot one full
        // and slot two with only a date gives false, while slot two left untouched is ignored.
        val candidate1 = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE)
        val candidate2 = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_TWO)
        val candidate3 = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_THREE)

        var result = true
        result = result and (candidate1.date.isNotEmpty() && candidate1.timeFrom.isNotEmpty() && candidate1.timeTo.isNotEmpty())
        if (candidate2.hasAnyText) {
            result = result and (candidate2.date.isNotEmpty() && candidate2.timeFrom.isNotEmpty() && candidate2.timeTo.isNotEmpty())
        }
        if (candidate3.hasAnyText) {
            result = result and (candidate3.date.isNotEmpty() && candidate3.timeFrom.isNotEmpty() && candidate3.timeTo.isNotEmpty())
        }
        return result
    }

    fun bindDateInput(indexType: InterviewInputData.IndexType) {
        // Requires the tagged rows added in onCreateView. The lookup matches the IndexType set as
        // the tag, and bind replaces the row's data and all four click handlers.
        mBinding.contentLayout.findViewWithTag<InterviewRegisterDateInputView>(indexType).bind(
            candidateInputData = interviewStore.candidateAt(indexType),
            onDateClick = { showDatePicker(indexType) },
            onTimeFromClick = { showStartTimePicker(indexType) },
            onTimeToClick = { showEndTimePicker(indexType) },
            onIconClick = { resetItem(indexType) }
        )
        // The reply button is re-evaluated after every change to a slot.
        mBinding.headerBinding.replyButton.isEnabled = isInputComplete()
    }

    override fun onRegisterWarning(responseDto: CaInterviewScheduleRegisterResponseDto) {
        mProgressDialog.dismissAfterStart()
        // 完了フラグが 1 の場合は画面を閉じて登録完了を通知する
        if (StringUtils.isEqual(responseDto.caInterviewInputCompFlg, "1")) {
            requireActivity().finish()
            EventBus.getDefault().post(
                CompletionEvent().apply {
                    message = getString(R.string.interview_register_completion_text)
                }
            )
        // その他の警告を受けた場合
        } else {
            // The message comes straight from the server response and may be null, which
            // ErrorEvent allows.
            EventBus.getDefault().post(ErrorEvent(responseDto.message))
        }
    }

    override fun onRegisterSucceeded(responseDto: CaInterviewScheduleRegisterResponseDto) {
        mProgressDialog.dismissAfterStart()
        // On success the screen is closed and registration completion is announced.
        requireActivity().finish()
        EventBus.getDefault().post(
            CompletionEvent().apply {
                message = getString(R.string.interview_register_completion_text)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each job runs in lifecycleScope, so all of them start with the fragment and are
        // cancelled when it is destroyed. They run concurrently, each in its own coroutine.
        super.onCreate(savedInstanceState)
        // 日付選択結果の反映
        lifecycleScope.launch { collectReceptionSetting() }
        // 開始・終了時間選択結果の反映
        lifecycleScope.launch { collectReceptionTime() }
        // 確認ダイアログ表示の計測
        lifecycleScope.launch { ReceptionSettingLaunchJob(this@InterviewRegisterFragment).run() }
        // 登録の確定
        lifecycleScope.launch { ReceptionConfirmLaunchJob(this@InterviewRegisterFragment).run() }
        // 確認ダイアログのキャンセル
        lifecycleScope.launch { ReceptionUpdateLaunchJob(this@InterviewRegisterFragment).run() }
        // 外部リンクの表示
        lifecycleScope.launch { ReceptionErrorLaunchJob(this@InterviewRegisterFragment).run() }
        // Created here, before any register callback can arrive, so the callbacks can call
        // dismissAfterStart on it.
        mProgressDialog = ProgressDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned softKeyLayout
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_interview_register,
            container,
            false
        )
        mBinding.softKeyLayout.setListener(this)
        // キーボードイベント用
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Assigning filters replaces any filters the layout already set on messageEdit, not adds
        // to them.
        val filters = arrayOf<InputFilter>(ForbiddenCharFilter(requireContext()))
        mBinding.headerBinding.messageEdit.run {
            this.filters = filters
            // The watcher receives both the fragment and the EditText it watches.
            addTextChangedListener(CharLimitWatcher(this@InterviewRegisterFragment, this))
        }
        // 面接日期セレクター１の出力
        InterviewRegisterDateInputView(requireContext()).also {
            it.bind(
                candidateInputData = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE),
                onDateClick = { showDatePicker(InterviewInputData.IndexType.INDEX_ONE) },
                onTimeFromClick = { showStartTimePicker(InterviewInputData.IndexType.INDEX_ONE) },
                onTimeToClick = { showEndTimePicker(InterviewInputData.IndexType.INDEX_ONE) },
                onIconClick = { resetItem(InterviewInputData.IndexType.INDEX_ONE) }
            )
            it.tag = InterviewInputData.IndexType.INDEX_ONE
        }.also {
            mBinding.contentLayout.addView(it)
        }

        // 面接日期セレクター 2数の出力
        InterviewRegisterDateInputView(requireContext()).also {
            it.bind(
                candidateInputData = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_TWO),
                onDateClick = { showDatePicker(InterviewInputData.IndexType.INDEX_TWO) },
                onTimeFromClick = { showStartTimePicker(InterviewInputData.IndexType.INDEX_TWO) },
                onTimeToClick = { showEndTimePicker(InterviewInputData.IndexType.INDEX_TWO) },
                onIconClick = { resetItem(InterviewInputData.IndexType.INDEX_TWO) }
            )
            it.tag = InterviewInputData.IndexType.INDEX_TWO
        }.also {
            mBinding.contentLayout.addView(it)
        }

        // 面接日期セレクター 3数の出力
        InterviewRegisterDateInputView(requireContext()).also {
            it.bind(
                candidateInputData = interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_THREE),
                onDateClick = { showDatePicker(InterviewInputData.IndexType.INDEX_THREE) },
                onTimeFromClick = { showStartTimePicker(InterviewInputData.IndexType.INDEX_THREE) },
                onTimeToClick = { showEndTimePicker(InterviewInputData.IndexType.INDEX_THREE) },
                onIconClick = { resetItem(InterviewInputData.IndexType.INDEX_THREE) }
            )
            // Only the third row calls hideIcon; rows one and two keep theirs.
            it.hideIcon()
            it.tag = InterviewInputData.IndexType.INDEX_THREE
        }.also {
            mBinding.contentLayout.addView(it)
        }

        mBinding.headerBinding.replyButton.apply {
            // Evaluated once here from the current store, then kept up to date by bindDateInput.
            isEnabled = isInputComplete()
            // Click handling is delegated to FragmentClickListener with action code 5.
            setOnClickListener(
                FragmentClickListener(
                    fragment = this@InterviewRegisterFragment,
                    action = 5
                )
            )
        }

        return mBinding.softKeyLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding's references to the destroyed views. mBinding itself stays assigned
        // until the next onCreateView.
        mBinding.unbind()
    }

    override fun onResume() {
        super.onResume()
        // The overlay is made visible again on every resume, not only the first.
        mBinding.overlay.visibility = View.VISIBLE
    }

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        // Before the scroll view has been laid out its height is 0, and no scrolling is attempted.
        if (mBinding.scrollView.height <= 0) {
            return
        }
        val r = Rect()
        mBinding.softKeyLayout.getWindowVisibleDisplayFrame(r)
        val screenHeight = mBinding.softKeyLayout.rootView.height
        // The keyboard height is the root height minus the visible frame minus a fixed dimension.
        // Root 2000, visible 1200 and a dimension of 100 give 700, so the view scrolls. With the
        // keyboard closed and visible 1900, the result is 0 and nothing happens.
        val keypadHeight =
            screenHeight - r.height() - resources.getDimensionPixelSize(
                R.dimen.job_search_condition_keyboard_lollipop_size
            )
        if (keypadHeight > 0) {
            // キーボード表示時は入力欄が見えるようにスクロールする
            mBinding.scrollView.post {
                mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    class CompletionEvent {
        /**
         * Set through apply before posting; a subscriber reading an unset message would throw.
         */
        lateinit var message: String
    }

    /**
     * Nullable because it carries the server's message as-is from onRegisterWarning.
     */
    class ErrorEvent(val message: String?)
}
