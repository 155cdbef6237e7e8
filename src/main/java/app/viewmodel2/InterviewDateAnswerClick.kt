/*
 * Handles a click on the home interview-date answer item. Only when isRunOnClick() returns true
 * does it mark interview items read. It then opens the interview URL if there is one, or otherwise
 * starts document submission. Either way it tracks an analytics event whose c12 value names the
 * chosen path.
 */
package app.viewmodel2

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.text3.HomeTab
import java.util.HashMap
import kotlinx.coroutines.launch

class InterviewDateAnswerClick(
    private val viewModel: HomeTodoListViewModel,
    private val galsaNex: app.viewmodel2.HomeTodoListViewData
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // URLを取得
        val lindaUrl = galsaNex.lindaInterviewInfo?.getLindaInterviewUrl()

        if (viewModel.isRunOnClick()) {
            // 1. 既読フラグを更新
            viewModel.resumeRepository.markRead("IsInterviewSettingsRead")
            viewModel.markItemsRead(HomeTab.INTERVIEW)

            // 2. 遷移実行
            if (!lindaUrl.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    InterviewInputLinkAction(lindaUrl, viewModel).run()
                }

                // LINDA marks the URL path; the else branch sends WebForm.
                var params = HashMap<String, Any>()
                params.put("&&c12", "LINDA")
                viewModel.siteCatalystModel.track(AnalyticsEvent.HOME_INTERVIEW_DATE_ANSWER_CLICK, params);
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.collectDocumentSubmit()
                }

                var params = HashMap<String, Any>()
                params.put("&&c12", "WebForm")
                viewModel.siteCatalystModel.track(AnalyticsEvent.HOME_INTERVIEW_DATE_ANSWER_CLICK, params);
            }
        }
    }
}
