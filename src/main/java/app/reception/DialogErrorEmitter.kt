/*
 * Handles a 403 failure from the one-time password screen by logging the user out, then showing a
 * single-button dialog with the server's first message or a default 403 text.
 */
package app.reception

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

// ─────────────────────────────────────────────
// ③ 403 ダイアログの emitter クラス
// ─────────────────────────────────────────────
class DialogErrorEmitter(private val activity: OneTimePassCreateActivity) :
    FlowCollector<OneTimePassCreateViewModel.TempPasswordFailure> {

    override suspend fun emit(value: OneTimePassCreateViewModel.TempPasswordFailure) {
        val dto = value.dto
        val fragmentManager = activity.supportFragmentManager
        (activity.application as PDTApplication).logout(activity)
        val pmi = ActivityHelper.firstMessage(dto.messageList)
        // When firstMessage returns null, the fixed 403 string from resources is used.
        val message = pmi?.message ?: activity.getString(R.string.message_api_error_403_default)
        PositiveOnlyDialogFragment.show(fragmentManager, message)
    }
}
