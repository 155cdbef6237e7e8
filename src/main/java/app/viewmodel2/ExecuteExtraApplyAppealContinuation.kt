/*
 * Decides the refresh state of the extra-application appeal from folder endpoint numbers, segment
 * visibility and values kept in shared preferences. Preference reads and writes run on the
 * helper's dispatcher, and the job offer fetch runs on the IO dispatcher.
 */
package app.viewmodel2

import app.net.StringUtils
import app.preference.TransitionToPostPreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * executeExtraApplyAppealSequence のコルーチンヘルパー拡張
 */
internal suspend fun HomeViewModel.executeExtraApplyAppealSequence(showDebug: () -> Boolean) {
    val progressNumber: Int? = folderEndpoint?.progressNumber
    val selectionEndNumber: Int? = folderEndpoint?.selectionEndNumber
    val additionalApplicationFlag: String? = folderEndpoint?.additionalApplicationFlag
    // A missing progress or selection-end number, or an empty flag, leaves the refresh state
    // unchanged.
    if (progressNumber == null || selectionEndNumber == null || StringUtils.isEmpty(additionalApplicationFlag)) return
    val segmentVisibility = segmentVisibility
    if (!(segmentVisibility?.dc == "F" && segmentVisibility?.d2c == null)) return
    // Any progress above zero turns refresh off and stops.
    if (progressNumber > 0) { firstApi.updateRefreshState(false); return }
    val helper = firstApi.controller.helperLazy.value
    // The previous count must be read before the next line stores the current one; for example, a
    // stored 2 and a current 3 turn refresh off at the later check but still continue.
    val transitionCount = withContext(helper.dispatcher) { updateTransitionFlag(helper) }
    withContext(helper.dispatcher) { updateCount(helper, selectionEndNumber) }
    if (selectionEndNumber <= 0) return
    if (transitionCount < selectionEndNumber) firstApi.updateRefreshState(false)
    if (additionalApplicationFlag != "0") { firstApi.updateRefreshState(false); return }
    if (withContext(helper.dispatcher) { loadTransitionFlag(helper) }) return
    val response = withContext(Dispatchers.IO) { fetchHomeJobOfferList(1) }
    // This is the only path that turns refresh on, and it needs at least one job offer and
    // showDebug returning true.
    if (response != null && response.jobofferCount >= 1 && showDebug()) firstApi.updateRefreshState(true)
}

/** 前回までに見た選考終了の件数（未記録なら 0） */
private fun updateTransitionFlag(helper: TransitionToPostPreferenceHelper): Int =
    helper.prefs.getInt("selectionEndCount", 0)

/** 今回の選考終了の件数を記録する */
private fun updateCount(helper: TransitionToPostPreferenceHelper, selectionEndNumber: Int) {
    helper.prefs.edit().putInt("selectionEndCount", selectionEndNumber).apply()
}

/** 追加応募の訴求を出し済みかどうか */
private fun loadTransitionFlag(helper: TransitionToPostPreferenceHelper): Boolean =
    helper.prefs.getBoolean("transitionFlag", false)
