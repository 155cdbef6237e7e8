/*
 * Shows a snackbar built by SnackbarBuilder only while the owner is at least RESUMED. It also
 * remembers a soft reference to the last snackbar and a wall-clock time until which that snackbar
 * counts as shown. Both values are shared across calls and are touched only under a lock on this
 * object. Every allowed call shows its snackbar at once, and the stored reference is replaced only
 * when the previous snackbar no longer counts as shown.
 */
package app.snackbar

import android.content.Context
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.SoftReference
import ui.graphics.TimeoutUtils

/**
 * スナックバー表示ヘルパー
 */
object SnackbarHelper {
    /**
     * The reference is soft, so the snackbar can be collected, and a cleared reference counts as
     * nothing shown.
     */
    private var lastSnackbar: SoftReference<Snackbar>? = null
    /**
     * Holds milliseconds from System.currentTimeMillis and starts at 0, so the first call finds
     * the time already passed.
     */
    private var lastShownUntil: Long = 0

    fun show(owner: LifecycleOwner,
             view: View,
             anchorView: View?,
             context: Context,
             msg: String,
             duration: Int) {
        //スナックバー表示は表示可能なものの時だけ
        if (owner.lifecycle.currentState < Lifecycle.State.RESUMED) {
            return
        }

        val snackbarBuilder = SnackbarBuilder(view, anchorView, msg)
        synchronized(this) {
            //スナックバー表示中の場合、消えるまで延長
            if (lastSnackbar?.get() != null &&
                    System.currentTimeMillis() < lastShownUntil) {
                val snackbar = snackbarBuilder.create(duration, context, msg)
                snackbar.show()
                // This is the duration as set on the snackbar: LENGTH_SHORT, LENGTH_LONG,
                // LENGTH_INDEFINITE or a count of milliseconds.
                val curDuration = snackbar.duration
                //短い表示は3秒後、それ以外は5秒後まで表示中とみなす
                val endtime = if (curDuration == BaseTransientBottomBar.LENGTH_INDEFINITE ||
                        BaseTransientBottomBar.LENGTH_SHORT != when {
                            // Before Q the raw duration is compared, so LENGTH_SHORT gives
                            // now+3000, while LENGTH_LONG or a custom 2000 gives now+5000. From Q
                            // on, the value returned by TimeoutUtils is compared instead.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                TimeoutUtils.getRecommendedTimeout(context.getSystemService(AccessibilityManager::class.java), curDuration)
                            }
                            else -> {
                                curDuration
                            }
                        }) {
                    System.currentTimeMillis() + 5000
                } else {
                    System.currentTimeMillis() + 3000
                }
                lastShownUntil = endtime
            } else {
                val snackbar = snackbarBuilder.create(duration, context, msg)
                snackbar.show()
                val originalDuration = snackbar.duration
                lastShownUntil = if (originalDuration == BaseTransientBottomBar.LENGTH_INDEFINITE ||
                        BaseTransientBottomBar.LENGTH_SHORT != when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                TimeoutUtils.getRecommendedTimeout(context.getSystemService(AccessibilityManager::class.java), originalDuration)
                            }
                            else -> {
                                originalDuration
                            }
                        }) {
                    5000 + System.currentTimeMillis()
                } else {
                    System.currentTimeMillis() + 3000
                }
                // Only this branch stores the new snackbar, so while the deadline is being
                // extended the reference still points to the earlier one.
                lastSnackbar = SoftReference(snackbar)
            }
        }
    }
}
