/*
 * Stamps the app version and access token onto the request and registers the interview schedule on
 * Dispatchers.Default. Back on the caller's context, it calls exactly one listener method. A
 * success with caInterviewInputCompFlg "1" calls onRegisterSucceeded, and any non-success calls
 * onRegisterFailed. A success with any other flag, null included, calls onRegisterWarning.
 */
package app.interview

import app.api.ResponseMessages
import app.dto.request.CaInterviewScheduleRequest
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 面接日程情報を登録し、結果をリスナーに通知する
 *
 * @param listener 登録結果の通知先
 * @param caInterviewScheduleRequest 登録する面接日程
 */
suspend fun InterviewRegisterViewModel.registerInterviewSchedules(
    listener: InterviewRegisterViewModel.InterviewRegisterListener,
    caInterviewScheduleRequest: CaInterviewScheduleRequest,
) {
    val responseDto = withContext(Dispatchers.Default) {
        siteCatalystHelper.value.contextServices.apply {
            // Changes the caller's request object in place before it is sent.
            caInterviewScheduleRequest.apply {
                appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))
                accessToken = loginStateModel.getAccessToken()
            }
        }.userPreferenceModel.let { model ->
            // 登録処理はモデル単位で排他する
            synchronized(model) {
                // Calls that lock the same userPreferenceModel instance run one at a time, and a
                // waiting call blocks its Default thread.
                model.services.registerCaInterviewSchedule(caInterviewScheduleRequest)
            }
        }
    }

    when {
        // 登録完了時
        ResponseMessages.isSuccess(responseDto) && responseDto.caInterviewInputCompFlg == "1" -> listener.onRegisterSucceeded(responseDto)
        // 登録エラー（APIエラー）発生時
        !ResponseMessages.isSuccess(responseDto) -> listener.onRegisterFailed(responseDto)
        // 警告発生時
        else -> listener.onRegisterWarning(responseDto)
    }
}
