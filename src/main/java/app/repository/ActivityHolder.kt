package app.repository

import android.app.Activity

/**
 * Activity保持クラス
 *
 */
class ActivityHolder(mContext: Activity) {
    /**
     * The Activity passed in is stored unchanged and exposed read-only.
     */
    val activity: Activity = mContext
}
