/*
 * Fetches resume submission data through the view model's repository. When the call returns an
 * error result, it scans the error's items for a force-logout response and posts a
 * ForceLogoutEvent on the default EventBus.
 */
package app.viewmodel2

import app.contracts.BaseResponse
import app.text3.Result
import helper.ActivityHelper
import org.greenrobot.eventbus.EventBus

// ════════════════════════════════════════════════════════════════
// 求人票詳細画面用の 履歴書情報を取得します。
// ════════════════════════════════════════════════════════════════
class GalsaNexResumeFetch(
	private val viewModel: GalsaNexViewModel
) {

	suspend operator fun invoke() {
		val facade = viewModel.galsaNexRepository()
		val result = facade.api.fetchResumeSubmissionData()
		// Any result that is not an error ends here and posts nothing; success data is not used.
		if (result !is Result.Error<*>) return

		// 強制ログアウトの応答があれば通知する
		val detail = (result.value as Iterable<*>).firstOrNull {
			ActivityHelper.isForceLogout(it as BaseResponse)
		} as BaseResponse?
		if (detail != null) {
			val event = GalsaNexViewModel.ForceLogoutEvent(detail)
			EventBus.getDefault()
				.post(event)
		}
	}
}
