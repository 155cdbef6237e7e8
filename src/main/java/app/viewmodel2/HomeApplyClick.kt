/*
 * Handles a tap on the apply tab as a no-argument function. When isRunOnClick allows it, it marks
 * apply items read and sends an analytics event, then launches the to-do section handler in the
 * view model's scope.
 */
package app.viewmodel2

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.text3.HomeTab
import kotlinx.coroutines.launch

// ═════════════════════════════════════════════════════════════
// 応募タブクリックのリスナー
//
//	動作は以下
//	　　・未読情報をクリアニングする
//	　　・分析SDKへおくる
// ════════════════════════════════════════════════════════════
class HomeApplyClick(
	private val viewModel: HomeTodoListViewModel
) : () -> Unit {

	override operator fun invoke() {
		// When isRunOnClick reports false, it returns early with no side effects.
		if (!viewModel.isRunOnClick()) return

		viewModel.resumeRepository.markRead("IsApplyRead")
		viewModel.markItemsRead(HomeTab.APPLY)

		// 分析SDKに送る
		val siteCatalyst = viewModel.siteCatalystModel
		siteCatalyst.track(AnalyticsEvent.HOME_APPLY_CLICK, null)

		// ホームやるTODO
		viewModel.viewModelScope.launch {
			HomeTodoApplySectionClick(viewModel)()
		}
	}
}
