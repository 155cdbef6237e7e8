package app.viewmodel2

import analytics.AnalyticsEvent
import app.joboffer.mapping.CareerSheetChecker
import app.contracts.CareerSheetStatusResponse
import app.contracts.JobOfferEntry
import app.text3.HomeTab
import app.viewmodel2.HomeTodoListViewModel
import app.viewmodel2.ScoutSectionCollectContinuation
import app.viewmodel2.TodoScoutSectionContinuation
import androidx.compose.ui.platform.w_2
import kotlinx.coroutines.launch

/**
 * スカウトセクション操作
 */
class ScoutClickAction(
    private val viewModel: HomeTodoListViewModel,
    private val careerSheet: CareerSheetStatusResponse,
    private val jobOffer: JobOfferEntry
): () -> Unit {
    /**
     * isLocked is evaluated even when tryRunOnClick later refuses the click.
     */
    override fun invoke() {
        // 経歴書提出済みかどうかの判定
        val isLocked = CareerSheetChecker.isSubmittedCareerSheet(
            careerSheet,
            jobOffer
        )

        // ボタン押下の排他制御
        val canAction = viewModel.tryRunOnClick()
        // The read flag, read marking, analytics event and coroutine all run only when
        // tryRunOnClick returns true; a refused click does nothing.
        if (canAction) {
            // スカウト既読設定
            viewModel.resumeRepository.setFlag("IsScoutRead")
            // スカウトの既読反映
            viewModel.markItemsRead(HomeTab.SCOUT)
            // クリックイベント送信
            viewModel.siteCatalystModel.sendEvent(
                AnalyticsEvent.HOME_SCOUT_CLICK,
                null
            )

            if (!isLocked) {
                // 経歴書未提出の場合
                w_2.m(viewModel).launch {
                    TodoScoutSectionContinuation(
                        viewModel = viewModel,
                    )(this)
                }
            } else {
                // 通常
                w_2.m(viewModel).launch {
                    ScoutSectionCollectContinuation(
                        viewModel = viewModel,
                    )(this)
                }
            }
        }
    }
}
