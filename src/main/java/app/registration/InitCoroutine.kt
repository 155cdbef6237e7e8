/*
 * Runs the startup step for registration. It checks the app version, bumps the total and
 * per-version launch counters in preferences and diagnostics, then records the launch time or
 * defers it depending on whether the process is in the foreground. Finally it starts or holds back
 * registration or unregistration according to the stored RegistrationStatus, delegating the actual
 * work to Repository, which owns the context, state store and WorkManager.
 */
package app.registration

import android.app.ActivityManager
import android.content.Context
import app.prefs.PrefsHolder
import app.push2.RegistrationStatus
import app.log.Log2
import calvizo.pusna.rs.AppInfo

/// ---------------------------------------------------------------------------------------------
/// InitCoroutine
/// ---------------------------------------------------------------------------------------------

/**
 * Startup step: updates the launch counters and, depending on the stored registration state and
 * whether the application is in the foreground, starts registration or unregistration.
 */
internal class InitCoroutine(
    private val repository: Repository,
    private val appInfo: AppInfo,
) {
    fun run() {
        Log2.log("[register] start")
        with(repository) {
            // Must run before the counters: when the version changed it resets
            // "current_launch_count" to 0, so a first launch after an update stores 1 (0 + 1)
            // rather than continuing the old count.
            checkAppVersion()

            // increment persistent counter
            appInfo.diagnostics?.apply {
                // Each counter is read, incremented and committed synchronously before diagnostics
                // sees it. A stored 4 becomes 5 and setTotalLaunchCount(5) follows.
                val count = PrefsHolder.preferences(context).getInt("total_launch_count", 0) + 1
                PrefsHolder.preferences(context).edit().apply { putInt("total_launch_count", count); commit() }
                setTotalLaunchCount(count)
            }

            // increment counter of launches since the last app version change
            appInfo.diagnostics?.apply {
                val count = PrefsHolder.preferences(context).getInt("current_launch_count", 0) + 1
                PrefsHolder.preferences(context).edit().apply { putInt("current_launch_count", count); commit() }
                setCurrentLaunchCount(count)
            }

            // check where app is (foreground or background)
            val applicationIsForeground = context.isForeground
            if (applicationIsForeground) {
                appInfo.diagnostics?.apply {
                    setLastLaunchAt(recordLaunchTime())
                }
            } else {
                // In the background the launch time is not written; the flag makes the next
                // Repository.register call record it and clear the flag.
                prefs@ PrefsHolder.preferences(context).edit().apply {
                    putBoolean("need_refresh_launch_at", true) // launch time is recorded on the next registration
                    commit()
                }
            }

            val state = stateTracker.getState()
            when (state) {

                // Settled and failed states all lead to a fresh registration. Outside the
                // foreground the app info is still saved, and the state becomes ERROR_REGISTER,
                // which falls back into this branch on a later launch.
                RegistrationStatus.ERROR_UNREGISTER,
                RegistrationStatus.UNREGISTERED,
                RegistrationStatus.ERROR_REGISTER,
                RegistrationStatus.REGISTERED -> {
                    if (applicationIsForeground) {
                        register(appInfo)
                    } else {
                        appInfo.saveToPreferences(context)
                        stateTracker.setState(RegistrationStatus.ERROR_REGISTER)
                        Log2.log("[init] interrupt registration until app is to foreground.")
                    }
                }

                // An unregistration in progress is only re-enqueued from the foreground; in the
                // background it stays UNREGISTERING for a later run.
                RegistrationStatus.UNREGISTERING -> {
                    if (applicationIsForeground) {
                        unregister()
                    }
                }

                else -> {}
            }
        }
        Log2.log("[init] success")
    }
}

/** Get boolean value that indicate on where the application resides. Foreground if `true`. */
private val Context.isForeground: Boolean get() {
    val appActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val appRunningProcessInfo = appActivityManager?.runningAppProcesses

    // True only when a running process both has foreground importance and carries this package's
    // name. A missing ActivityManager or process list yields false.
    val foreground = appRunningProcessInfo?.any {
        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == it.importance && packageName == it.processName
    } ?: false
    if (foreground) {
        Log2.log("[state] application is running on foreground.")
    } else {
        Log2.log("[state] application is in background.")
    }
    return foreground
}
