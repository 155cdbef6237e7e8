/*
 * An enum of list kinds plus a function that reads and then sets a per-kind boolean in the
 * tutorial preferences.
 */
package tutorial

import android.content.Context
import app.preference.SwipeTutorialPreferenceHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * 求人詳細のスワイプ説明を出す一覧の種類. 種類ごとに一度だけ出す.
 */
enum class SwipeTutorialType {
    JOB_OFFER_LIST,
    BOOK_MARK,
    JOB_SEARCH,
}

/**
 * スワイプできる (2 件以上の) 詳細で, その種類の説明をまだ出していなければ true を返し, 出したことを記録する.
 */
fun isSwipeTutorialPlay(context: Context, application: PDTApplication, type: SwipeTutorialType, listSize: Int): Boolean {
    // Lists of zero or one item return false before the preferences are touched, so nothing is
    // recorded.
    if (listSize < 2) {
        return false
    }
    val prefs = SwipeTutorialPreferenceHelper(application).prefs
    // The key is the enum name, so renaming a constant would make its tutorial show again.
    if (prefs.getBoolean(type.name, false)) {
        return false
    }
    prefs.edit().putBoolean(type.name, true).apply()
    return true
}
