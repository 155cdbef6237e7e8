package app.component

import android.content.Context
import app.usecase.delegate.GalsaNexLoader

/**
 * Holds one GalsaNexLoader built from the given context.
 */
class SettingsComponents(context: Context) {

    val settingsStore: GalsaNexLoader = GalsaNexLoader(context)

    /** 求人を検索用のフォルダに移し, 閲覧履歴も揃える (workScheduleFlag は結果に付く requestType) */
    fun updateJobSearchBookmark(jobOfferManagementNo: String, folderTypeCode: String, workScheduleFlag: Int) =
        settingsStore.fetchGalsaNex(workScheduleFlag, jobOfferManagementNo, folderTypeCode, null)

}
