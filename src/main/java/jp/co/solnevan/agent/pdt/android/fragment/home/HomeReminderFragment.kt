/*
 * Shows the home reminder card, which displays the first interview date from the shared
 * HomeViewModel when that date is today or later. It keeps InterviewRemindViewModel's
 * interviewRemindPending and isVisible current for ReminderRefreshAction. Visibility is
 * recomputed, and the action invoked, on two paths: after each recomposition and on each emission
 * of pendingEventsFlow while the fragment is at least STARTED. Both paths use the same band test
 * as the notice card, between the action bar and the tab bar. Each pause clears remindSent.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.holder.ReminderRefreshAction
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.launch
import app.joboffer.ui.dateText
import app.net.DateUtils
import app.net.StringUtils
import app.viewmodel2.HomeViewModel
import app.viewmodel2.InterviewRemindViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * HOMEのリマインダーカード
 */
class HomeReminderFragment : Fragment() {
    companion object {
        /**
         * Shared by every instance and used on the main thread by the composable. Parsing fails
         * with ParseException when the text does not start with the yyyy/MM/dd pattern.
         */
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
        /**
         * Formats the month and day without zero padding, followed by the Japanese short weekday
         * name in parentheses.
         */
        private val dateFormatShort = SimpleDateFormat("M/d(E)", Locale.JAPAN)

        /**
         * コンテンツの上部・下部位置を取得する。
         *
         * @return 上部から下部までの範囲
         */
        private fun HomeReminderFragment.computeContentBounds(): IntRange {
            // 上部（ナビゲーションの下部よりの距離）
            // Action Bar height
            val actionBarHeight: Int = requireContext().theme.obtainStyledAttributes(
                intArrayOf(R.attr.actionBarSize)
            ).getDimension(0, 0f).toInt()
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            val top = 5 + actionBarHeight + rect.top

            val rectv = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rectv)
            // 下部（画面高さより上の位置）
            // タブ高さを分引いておく
            val bottom = rectv.bottom - (requireActivity().findViewById<TabLayout>(R.id.top_tab_layout)?.height ?: 0) - 5

            // Example: with a 168 px action bar, a frame of 63..2340 and a 147 px tab bar, the
            // range is 236..2188. A missing tab bar counts as 0.
            return IntRange(top, bottom)
        }

        /** computeContentBounds for callers outside the fragment (ReceptionSettingCollector) */
        @JvmStatic
        @JvmName("contentBoundsOf")
        fun computeContentBounds(fragment: HomeReminderFragment): IntRange = fragment.computeContentBounds()
    }

    /**
     * Activity-scoped, so every fragment of the activity shares it. The first access needs the
     * fragment attached.
     */
    val reminderViewModel by lazy {
        ViewModelProvider(this.requireActivity())[InterviewRemindViewModel::class.java]
    }

    val sharedViewModel by lazy {
        ViewModelProvider(this.requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each scroll of the home re-checks whether the card is in view and reminds if so.
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops, so emissions while stopped are not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.pendingEventsFlow.collect {
                    // Visibility is updated before the action, so the action sees the current
                    // isVisible.
                    updateVisibility()
                    ReminderRefreshAction(this@HomeReminderFragment)()
                }
            }
        }
    }

    @Composable
    private fun ReminderContent() {
        val state = sharedViewModel.stateLiveData.observeAsState().value
        val firstInterviewDateString = state?.firstInterviewDate // String? (yyyy/MM/dd)
        if (firstInterviewDateString != null) {
            val isAfterOrEqual = try {
                val today = DateUtils.truncateToDay(Date())
                val parsed = dateFormat.parse(firstInterviewDateString)
                // Reads as (parsed non-null and after today) or parsed equals today. A past date
                // gives false, a later one true, and text that cannot be parsed gives false
                // through the catch.
                parsed != null && parsed.after(today) || parsed == today
            } catch (e: ParseException) {
                false
            }
            val formattedDate = try {
                if (StringUtils.isNotEmpty(firstInterviewDateString))
                    // Parses again, this time only to reformat. A ParseException here yields null,
                    // which the branch below treats as not pending.
                    dateFormat.parse(firstInterviewDateString)?.let(dateFormatShort::format)
                else null
            } catch (e: ParseException) {
                null
            }
            when {
                // interviewRemindPending ends true only when the date is today or later and could be formatted.
                // Every other path, including a null date, sets it false on each recomposition.
                isAfterOrEqual -> {
                    if (formattedDate != null) {
                        dateText(formattedDate)
                        reminderViewModel.interviewRemindPending = true
                    }
                    if (formattedDate == null) {
                        // 本日以降で日付解析に失敗した場合は状態を戻す
                        reminderViewModel.interviewRemindPending = false
                    }
                }
                else -> {
                    reminderViewModel.interviewRemindPending = false
                }
            }
        }
        if (firstInterviewDateString == null) {
            // null の場合も状態を戻す
            reminderViewModel.interviewRemindPending = false
        }

        // 表示領域を通知する
        SideEffect {
            // Runs after every successful recomposition, once the pending flag above has been
            // settled.
            updateVisibility()
            ReminderRefreshAction(this@HomeReminderFragment)()
        }
    }

    /** 表示範囲にカードの上端か下端が入っていれば見えているとする */
    private fun updateVisibility() {
        val bounds = computeContentBounds()
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        // A null view leaves location at (0, 0) with height 0, which lies below the minimum top of
        // 5, so isVisible becomes false. With bounds 236..2188, a card at y 2100 counts as
        // visible, while one at y 2200 and 400 px tall does not.
        reminderViewModel.isVisible = location[1] in bounds || location[1] + (view?.height ?: 0) in bounds
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                ReminderContent()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cleared on each pause, so after the fragment resumes the flag starts out false.
        reminderViewModel.remindSent = false
    }

    /** the view models under the names the first-commit collector (ReceptionSettingCollector) reads */
    val shareViewModel get() = sharedViewModel
    /**
     * Returns the same lazily created instance as reminderViewModel, so it also needs the fragment
     * attached on first access.
     */
    val viewModel3 get() = reminderViewModel

}
