/*
 * Turns taps on the home applied-status cards into events: card clicks emit a TransitionType on
 * resultFlow, and the help tap emits on searchFlow. An AtomicBoolean guard lets one tap through
 * until ResetRunOnClickFlag clears it, and canSelect does the same with a guard the caller owns.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ホームの応募状況カード。押されたカードに応じて応募後一覧の種類を、ヘルプの押下でヘルプダイアログを流す。
 */
class RelatedJobViewModel(application: Application) : HomeAppliedJobStatusViewModel(application) {

    /** 応募後一覧の種類（応募済み・書類通過・面接・内定・選考終了） */
    enum class TransitionType { APPLY_LIST, RSA_LIST, OFFER_LIST, SELECT_LIST, DISMISSED }

    class TransitionEvent(val type: TransitionType)

    class HelpDialogEvent

    val resultFlow = MutableSharedFlow<TransitionEvent>()
    val searchFlow = MutableSharedFlow<HelpDialogEvent>()

    /** 連打で一覧を二重に開かないためのガード（1 秒で解除） */
    private val isRunOnClick = AtomicBoolean(false)

    /**
     * Each card sends a fixed type, e.g. onApplicationClick sends OFFER_LIST.
     */
    fun onSeminarClick() = transition(TransitionType.APPLY_LIST)
    fun onPassingDocumentClick() = transition(TransitionType.RSA_LIST)
    fun onApplicationClick() = transition(TransitionType.OFFER_LIST)
    fun onInterviewClick() = transition(TransitionType.SELECT_LIST)
    fun onProspectiveClick() = transition(TransitionType.DISMISSED)

    fun onSelectionEndClick() {
        // Not behind the click guard, so every help tap emits.
        viewModelScope.launch { searchFlow.emit(HelpDialogEvent()) }
    }

    private fun transition(type: TransitionType) {
        // compareAndSet lets one of several racing taps win, and taps while the flag is set are
        // dropped.
        if (isRunOnClick.compareAndSet(false, true)) {
            viewModelScope.launch { ResetRunOnClickFlag(isRunOnClick)() }
            // With no replay or buffer, only collectors subscribed now get the event.
            viewModelScope.launch { resultFlow.emit(TransitionEvent(type)) }
        }
    }

    /** カード押下の計測 (app.holder のクリック処理が送る) */
    val analytics: app.core.AnalyticsTracker by lazy {
        ((getApplication<Application>() as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent)
            .analyticsTrackerProvider.get()
    }

    /** 押下を受けてよいか: 共有のクリックガードを立てられたときだけ true (1 秒で解除) */
    fun canSelect(isSelectItem: AtomicBoolean): Boolean {
        if (!isSelectItem.compareAndSet(false, true)) return false
        viewModelScope.launch { ResetRunOnClickFlag(isSelectItem)() }
        return true
    }
}
