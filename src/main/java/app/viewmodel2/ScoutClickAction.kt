/*
 * Handles a tap on the home to-do scout section. The career sheet status is checked before the
 * click guard. When isRunOnClick allows the tap, scouts are marked read in storage and in the list
 * and the scout click analytics event is sent. Then one of two view model emissions is launched,
 * depending on that status check.
 */
package app.viewmodel2

import analytics.AnalyticsEvent
import app.joboffer.mapping.CareerSheetChecker
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.text3.HomeTab
import app.viewmodel2.HomeTodoListViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * スカウトセクション操作
 */
class ScoutClickAction(
    private val viewModel: HomeTodoListViewModel,
    private val careerSheet: CareerSheetStatusResponse,
    private val jobOffer: ImageListResponse
): () -> Unit {
    override fun invoke() {
        // 経歴書提出済みかどうかの判定
        val isLocked = CareerSheetChecker.isSubmittedCareerSheet(
            careerSheet,
            jobOffer
        )

        // ボタン押下の排他制御
        val canAction = viewModel.isRunOnClick()
        if (canAction) {
            // スカウト既読設定
            viewModel.resumeRepository.markRead("IsScoutRead")
            // スカウトの既読反映
            viewModel.markItemsRead(HomeTab.SCOUT)
            // クリックイベント送信
            viewModel.siteCatalystModel.track(
                AnalyticsEvent.HOME_SCOUT_CLICK,
                null
            )

            // isLocked is true when CareerSheetChecker reports the sheet as submitted. In that
            // case the submit-click emission is launched; otherwise the all-resume-read emission
            // is launched.
            if (!isLocked) {
                // 経歴書未提出の場合
                viewModel.viewModelScope.launch {
                    viewModel.emitScoutSectionAllResumeRead()
                }
            } else {
                // 通常
                viewModel.viewModelScope.launch {
                    viewModel.emitScoutSectionSubmitClick()
                }
            }
        }
    }
}
