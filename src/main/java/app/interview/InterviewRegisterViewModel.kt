/*
 * Records analytics events and declares the callbacks through which registerInterviewSchedules
 * reports its outcome. Both paths reach their services through the same lazily built
 * ContextComponent.
 */
package app.interview

import analytics.AnalyticsEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.component.ContextComponent
import app.mail.CaInterviewScheduleRegisterResponseDto

/**
 * 面接登録用ViewModel
 *
 */
class InterviewRegisterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is a Lazy rather than a delegate. The ContextComponent is built from the application
     * context on the first .value read and is reused after that.
     */
    val siteCatalystHelper = lazy { ContextComponent(getApplication<Application>().applicationContext) }

    /**
     * 測定を記録する
     *
     * @param measurement 計測イベント
     */
    fun trackMeasurement(measurement: AnalyticsEvent) {
        // The second argument to track is always null here.
        siteCatalystHelper.value.contextServices.siteCatalystModel.track(measurement, null)
    }

    /**
     * 面接登録結果をアクティビティに知らせるためのリスナー
     *
     */
    interface InterviewRegisterListener {
        /**
         * 面接日程登録に成功した場合の処理
         *
         * @param responseDto APIの返却値
         */
        fun onRegisterSucceeded(responseDto: CaInterviewScheduleRegisterResponseDto)

        /**
         * 面接日程登録に失敗した場合の処理
         *
         * @param responseDto APIの返却値
         */
        fun onRegisterFailed(responseDto: CaInterviewScheduleRegisterResponseDto)

        /**
         * 面接日程登録に警告があった場合の処理
         *
         * @param responseDto APIの返却値
         */
        fun onRegisterWarning(responseDto: CaInterviewScheduleRegisterResponseDto)
    }
}
