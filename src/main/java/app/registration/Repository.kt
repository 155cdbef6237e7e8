/*
 * Starts registration and unregistration as unique WorkManager jobs that need a connected network.
 * It also keeps the app-version and launch-time preferences that the startup step relies on.
 * register runs in a GlobalScope coroutine: it refreshes the version, consumes the
 * "need_refresh_launch_at" flag set by background launches, saves the app info and then enqueues
 * the worker. stateTracker is exposed so callers can read and set the registration state.
 */
package app.registration

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.log.Log2
import app.config.ConfigStore.AppVersion
import app.prefs.PrefsHolder
import app.push2.StateStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.internal.data.workers.RegisterWorker
import calvizo.pusna.rs.internal.data.workers.UnregisterWorker
import java.util.Collections
import java.util.concurrent.TimeUnit

/// ---------------------------------------------------------------------------------------------
/// Repository
/// ---------------------------------------------------------------------------------------------

/**
 * The provider of the registration process.
 */
internal class Repository(
    val context: Context,
) {
    val workManager: WorkManager = WorkManager.getInstance(context)
    val stateTracker: StateStore = StateStore(context)
    /**
     * A single constraint shared by both requests: neither worker starts until the device has a
     * connected network.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /** Enqueues the unique "register" work after refreshing the stored launch data. */
    fun register(appInfo: AppInfo) {
        GlobalScope.launch {
            with(this@Repository) {
                checkAppVersion()
                // Set only when startup ran in the background. Recording the time here and
                // clearing the flag means a deferred launch time is written exactly once, by the
                // first registration after it.
                if (PrefsHolder.preferences(context).getBoolean("need_refresh_launch_at", false)) {
                    appInfo.diagnostics?.apply {
                        setLastLaunchAt(recordLaunchTime())
                    }
                    PrefsHolder.preferences(context).edit().apply { putBoolean("need_refresh_launch_at", false); commit() }
                }
                appInfo.saveToPreferences(context)
                val request = OneTimeWorkRequest
                    .Builder(RegisterWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        5,
                        TimeUnit.SECONDS
                    )
                    .build()
                // REPLACE cancels any pending "register" work, so repeated launches leave at most
                // one queued registration.
                workManager.enqueueUniqueWork("register", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
            }
        }
    }

    /** Enqueues the unique "unregister" work. */
    fun unregister() {
        val request = OneTimeWorkRequest
            .Builder(UnregisterWorker::class.java)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniqueWork("unregister", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
    }

    /** Stores the current app version and resets the launch counter when the version changed. */
    fun checkAppVersion() {
        // Int.MIN_VALUE as the default makes a first run count as a version change. The version is
        // then stored and the per-version counter reset to 0.
        val savedVersion = PrefsHolder.preferences(context).getInt("app_version", Int.MIN_VALUE)
        if (savedVersion != AppVersion.version) {
            Log2.log("[pref] app version changed: $savedVersion -> ${AppVersion.version}")
            PrefsHolder.preferences(context).edit().apply { putInt("app_version", AppVersion.version); commit() }
            PrefsHolder.preferences(context).edit().apply { putInt("current_launch_count", 0); commit() }
        }
    }

    /** @return The system time in milliseconds after saving it to the preferences. */
    fun recordLaunchTime(): Long {
        // The same value is both persisted as "last_launch_at" and returned for diagnostics.
        val now = System.currentTimeMillis()
        PrefsHolder.preferences(context).edit().apply { putLong("last_launch_at", now); commit() }
        return now
    }
}
