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

    /** The activity is resumed (in front of the user). */
    val isForeground: Boolean
        get() = (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
            ?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) ?: false
}
