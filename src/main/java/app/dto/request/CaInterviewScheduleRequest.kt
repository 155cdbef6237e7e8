/*
 * Plain request holder whose fields all start null: three preferred slots, each a date with start
 * and end times, plus a free-text note.
 */
package app.dto.request

/**
 * CA面談日程登録 API のリクエスト. 第1〜第3希望の日付と開始・終了時刻, その他のコメント.
 */
class CaInterviewScheduleRequest {
    var appVersion: String? = null
    var accessToken: String? = null
    var firstDate: String? = null
    var firstTimeFrom: String? = null
    var firstTimeTo: String? = null
    var secondDate: String? = null
    var secondTimeFrom: String? = null
    var secondTimeTo: String? = null
    var thirdDate: String? = null
    var thirdTimeFrom: String? = null
    var thirdTimeTo: String? = null
    var note: String? = null
}
