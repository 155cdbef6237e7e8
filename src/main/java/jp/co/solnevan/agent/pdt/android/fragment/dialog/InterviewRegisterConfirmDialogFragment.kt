/*
 * Shows a non-cancelable confirmation of up to three interview date candidates and a memo, read
 * from a serialized InterviewInputData argument. Each candidate date is turned into a display
 * string by formatDateRange, and any empty candidate or memo has its label and text hidden
 * together. The fragment registers with the application lifecycle model between onAttach and
 * onDestroy. onStart records whether the app came back from the background, and onResume uses that
 * flag to ask the activity-scoped view model to rerun onOpenConfirmDialog. Clicks are handed to
 * listener objects that receive this fragment and a numeric code.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.joboffer.cache.ScreenFlags
import app.databinding.InterviewConfirmBindingBase
import androidx.lifecycle.viewModelScope
import app.interview.onOpenConfirmDialog
import kotlinx.coroutines.launch
import app.interview.InterviewRegisterConfirmViewModel
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import bookmark.InterviewInputData
import bookmark.InterviewInputData.IndexType.INDEX_ONE
import bookmark.InterviewInputData.IndexType.INDEX_THREE
import bookmark.InterviewInputData.IndexType.INDEX_TWO
import app.dialog.listeners.DialogClickListener
import app.dialog.listeners.FragmentClickListener
import app.reception.DispatchClickListener
import app.reception.ViewClickDispatcher
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class InterviewRegisterConfirmDialogFragment : DialogFragment() {

    companion object {

        /**
         * Builds one line of the form "date, short weekday name, start time, separator, end time".
         * The date is read as zero-padded yyyy/MM/dd and written back as yyyy/M/d, so leading
         * zeros on month and day are dropped. The time strings are appended exactly as given.
         */
        fun formatDateRange(
            date: String,
            timeFrom: String,
            timeTo: String
        ): String {
            // Starts at the current moment, so an unparsable date shows today's date instead of
            // throwing.
            var cal: Calendar = GregorianCalendar()

            // A ParseException is swallowed on purpose, and the fallback calendar value from above
            // is used.
            try {
                SimpleDateFormat("yyyy/MM/dd", Locale.JAPANESE).parse(date)
                    ?.let {
                        cal.time = it
                    }
            } catch (ignored: ParseException) {
            }

            return SimpleDateFormat(
                "yyyy/M/d\uff08EEE\uff09",
                Locale.JAPANESE
            ).format(
                cal.time
            ) + timeFrom + "～" + timeTo
        }
    }

    /**
     * An atomic flag that callers outside this class can read or set.
     */
    val isShown: AtomicBoolean = AtomicBoolean(false)
    /**
     * Written in onStart and read in onResume. onStart always runs first, so the value reflects
     * the current return to the foreground.
     */
    var shouldReload: Boolean = false
    /**
     * Scoped to the activity, so its state is shared with the activity and with other fragments of
     * that activity, and it survives this dialog being recreated.
     */
    val viewModel: InterviewRegisterConfirmViewModel by lazy {
        ViewModelProvider(requireActivity())[InterviewRegisterConfirmViewModel::class.java]
    }

    lateinit var mBinding: InterviewConfirmBindingBase

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = requireActivity().application as PDTApplication
        // Paired with the unregister call in onDestroy. Removing either one would leave the
        // lifecycle model out of step with this fragment's lifetime.
        app.appLifecycleModel.register(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()

        val app = requireActivity().application as PDTApplication
        app.appLifecycleModel.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume. This fragment only ever sets the flag to true and never clears it.
        ScreenFlags.instance.interviewRegisterFlag = true

        if (shouldReload) {
            // Reloads only after a return from the background. The first load is started from
            // onCreateDialog.
            viewModel.viewModelScope.launch { viewModel.onOpenConfirmDialog() }
        }
    }

    override fun onStart() {
        super.onStart()

        shouldReload =
            (requireActivity().application as PDTApplication).isBackFromBackground(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.view_interview_register_confirm_dialog,
            null,
            false
        )

        // Back presses and taps outside the dialog do not close it, so only the wired buttons can
        // dismiss it.
        isCancelable = false

        val builder = AlertDialog.Builder(requireActivity())

        // The argument must be present and must be an InterviewInputData, otherwise this cast
        // throws and the dialog cannot be built.
        val inputData =
            requireArguments().getSerializable("arg_key_interview_input_data") as InterviewInputData

        val first = inputData.candidateAt(INDEX_ONE)
        // A candidate with an empty date counts as unset. Its label is hidden along with its text
        // so that no orphan heading remains.
        if (first.date.isNotEmpty()) {
            mBinding.firstCandidateLabel.visibility = View.VISIBLE
            mBinding.firstCandidateText.visibility = View.VISIBLE
            mBinding.firstCandidateText.text =
                formatDateRange(first.date, first.timeFrom, first.timeTo)
        } else {
            mBinding.firstCandidateLabel.visibility = View.GONE
            mBinding.firstCandidateText.visibility = View.GONE
        }
        val second = inputData.candidateAt(INDEX_TWO)
        if (second.date.isNotEmpty()) {
            mBinding.secondCandidateLabel.visibility = View.VISIBLE
            mBinding.secondCandidateText.visibility = View.VISIBLE
            mBinding.secondCandidateText.text =
                formatDateRange(second.date, second.timeFrom, second.timeTo)
        } else {
            mBinding.secondCandidateLabel.visibility = View.GONE
            mBinding.secondCandidateText.visibility = View.GONE
        }
        val third = inputData.candidateAt(INDEX_THREE)
        if (third.date.isNotEmpty()) {
            mBinding.thirdCandidateLabel.visibility = View.VISIBLE
            mBinding.thirdCandidateText.visibility = View.VISIBLE
            mBinding.thirdCandidateText.text =
                formatDateRange(third.date, third.timeFrom, third.timeTo)
        } else {
            mBinding.thirdCandidateLabel.visibility = View.GONE
            mBinding.thirdCandidateText.visibility = View.GONE
        }
        // The memo follows the same rule as the candidates and is shown only when its text is
        // non-empty.
        if (inputData.inputText.isNotEmpty()) {
            mBinding.memoLabel.visibility = View.VISIBLE
            mBinding.memoText.visibility = View.VISIBLE
            mBinding.memoText.text = inputData.inputText
        } else {
            mBinding.memoLabel.visibility = View.GONE
            mBinding.memoText.visibility = View.GONE
        }

        mBinding.termsOfServiceLink.setOnClickListener(
            DialogClickListener(this, 2)
        )

        mBinding.privacyPolicyLink.setOnClickListener(
            FragmentClickListener(this, 2)
        )

        mBinding.cancelButton.setOnClickListener(
            DispatchClickListener(5, this)
        )

        mBinding.otherLayout.setOnClickListener(
            ViewClickDispatcher(5, this)
        )

        // Runs in the view model's scope, so the load is not cancelled when this fragment is
        // destroyed.
        viewModel.viewModelScope.launch { viewModel.onOpenConfirmDialog() }

        builder.setView(mBinding.root)

        return builder.create()
    }
}
