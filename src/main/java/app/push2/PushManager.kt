/*
 * Reads the push configuration into ConfigStore once per process, and then drives registration
 * from the stored state. The configuration comes from the app's manifest meta-data, with the
 * Firebase resource values as a fallback. The constructor fills ConfigStore only on the first
 * construction. start builds a manager, loads the state and registers ActivityTracker once, checks
 * the sender ids and runs InitCoroutine. After that, applyState is called for each activity
 * created. It either schedules a token refresh and registers, or unregisters, through Repository,
 * depending on StateStore. Refresh work is unique work named refresh_token with REPLACE, so a
 * newer request replaces a pending one.
 */
package app.push2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.config.ConfigStore
import app.config.ReceiverRegistry
import app.log.Log2
import app.prefs.mainPreferences
import app.prefs.registrationPreferences
import app.registration.Repository
import com.google.firebase.FirebaseOptions
import calvizo.pusna.rs.AppInfo
import calvizo.pusna.rs.internal.data.workers.RefreshTokenWorker
import java.util.Collections

internal class PushManager(val context: Context) {
    /**
     * Filled lazily by applyState the first time it registers, and cached only for this instance.
     */
    private var appInfo: AppInfo? = null
    /**
     * Supplies the WorkManager instance and performs the register and unregister calls.
     */
    private val scheduler: Repository = Repository(context)
    private val receivers: ReceiverRegistry = ReceiverRegistry(context)
    /**
     * StateStore keeps its state in companion fields, so every PushManager sees the same current
     * state.
     */
    private val stateStore: StateStore = StateStore(context)

    init {
        // Only the first constructor call in a process reads the config. Later instances reuse the
        // values in ConfigStore.
        if (!ConfigStore.loaded) {
            // The debuggable bit comes from the application flags. Any lookup failure turns
            // logging debug mode off.
            Log2.debuggable = try {
                context.packageManager.getApplicationInfo(context.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            } catch (e: Exception) {
                false
            }
            Log2.log("===== start initialization =====")
            // toInt keeps only the low 32 bits of the long version code. Int.MIN_VALUE marks a
            // failed lookup.
            ConfigStore.AppVersion.code = try {
                context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
            } catch (e: Exception) {
                Int.MIN_VALUE
            }
            Log2.log("[config] app version: ${ConfigStore.AppVersion.code}")
            // The manifest meta-data value wins. When it is null or empty, the Firebase
            // gcmSenderId is used instead. A value that is found is also committed under
            // pusna_sender_id, which applyState later reads.
            ConfigStore.SenderConfig.pusnaSenderId = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("calvizo.pusna.rs.R2_PUSNA_RS_SENDER_ID")
                    .let { if (it.isNullOrEmpty()) FirebaseOptions.fromResource(context)?.gcmSenderId else it }
                    .let { senderId ->
                        if (senderId.isNullOrEmpty()) {
                            Log2.log("[config] pusna sender id: empty <error>")
                            ""
                        } else {
                            Log2.log("[config] pusna sender id: $senderId <found>")
                            context.registrationPreferences.edit(commit = true) {
                                putString("pusna_sender_id", senderId)
                            }
                            senderId
                        }
                    }
            } catch (e: Exception) {
                Log2.logError(e)
                Log2.log("[config] pusna sender id: empty <error>")
                ""
            }
            // Builds a comma-separated list of extra sender ids. This block needs pusnaSenderId to
            // be assigned first, because it compares against it.
            ConfigStore.SenderConfig.otherSenderId = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.let { metaData ->
                        metaData.getString("calvizo.pusna.rs.R2_PUSNA_RS_OTHER_SENDER_ID").orEmpty().let { other ->
                            val firebase = FirebaseOptions.fromResource(context)?.gcmSenderId
                            // Without a Firebase sender id, the meta-data value is used unchanged,
                            // even when it is empty.
                            if (!firebase.isNullOrEmpty()) {
                                if (other.isNotEmpty()) {
                                    (if (other.contains(firebase) || firebase == ConfigStore.SenderConfig.pusnaSenderId) {
                                        other
                                    } else {
                                        "$other,$firebase".apply {
                                            Log2.log("[config] other sender id: appended firebase project number $firebase")
                                        }
                                    })
                                        .apply {
                                            Log2.log("[config] other sender id: $this")
                                        }
                                } else {
                                    // For example, with no meta-data value and firebase equal to
                                    // pusna ("333"), the result is empty, so that id is not listed
                                    // twice.
                                    if (firebase == ConfigStore.SenderConfig.pusnaSenderId) {
                                        ""
                                    } else {
                                        firebase
                                    }
                                }
                            } else {
                                other
                            }
                        }
                    }
                    .orEmpty()
                    .ifEmpty {
                        Log2.log("[config] other sender id: empty <not found>")
                        ""
                    }
            } catch (e: Exception) {
                Log2.logError(e)
                Log2.log("[config] other sender id: empty <error>")
                ""
            }
            // For example, pusna "333" and other "111,222" give "333,111,222", which checkSenderId
            // compares with the stored value.
            ConfigStore.SenderConfig.all = if (ConfigStore.SenderConfig.otherSenderId.isNotEmpty()) {
                "${ConfigStore.SenderConfig.pusnaSenderId},${ConfigStore.SenderConfig.otherSenderId}"
            } else {
                "${ConfigStore.SenderConfig.pusnaSenderId}"
            }
            // Falls back to the built-in default endpoint when the meta-data value is missing,
            // empty or unreadable.
            ConfigStore.UrlConfig.url = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("calvizo.pusna.rs.R2_PUSNA_RS_URL")
                    .let { url ->
                        if (url.isNullOrEmpty()) {
                            Log2.log("[config] endpoint: https://endpoint.push-host.example/ <not found>")
                            "https://endpoint.push-host.example/"
                        } else {
                            Log2.log("[config] endpoint: $url <ok>")
                            url
                        }
                    }
            } catch (e: Exception) {
                Log2.logError(e)
                Log2.log("[config] endpoint: https://endpoint.push-host.example/ <error>")
                "https://endpoint.push-host.example/"
            }
            // Each block above catches its own exceptions, so this line is reached and the config
            // is not read again in this process.
            ConfigStore.loaded = true
        }
    }

    /**
     * A null stored all_sender_id counts as a change. The refresh is skipped while the state is
     * NONE.
     */
    fun checkSenderId() {
        val context = this.receivers.context
        val newSenderId = ConfigStore.SenderConfig.all
        val oldSenderId = context.registrationPreferences.getString("all_sender_id", null)
        Log2.log("[check sender id] current : $newSenderId")
        Log2.log("[check sender id] previous: $oldSenderId")
        val isSenderIdChanged = newSenderId != oldSenderId
        Log2.log("[check sender id] changed : $isSenderIdChanged")
        val registering = RegistrationStatus.NONE == stateStore.getState()
        val shouldRefreshToken = isSenderIdChanged && !registering

        if (shouldRefreshToken) {
            // Queue a one-off token refresh under the "refresh_token" work name
            val request = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build()
            scheduler.workManager.enqueueUniqueWork("refresh_token", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
        }
    }

    fun applyState() {
        val scheduler = this.scheduler

        when (stateStore.getState()) {
            RegistrationStatus.REGISTERED -> {
                // A token is missing when no sender id or no token for it is stored
                val needToRefreshToken = run loop@{
                    val senderId = context.registrationPreferences.getString("pusna_sender_id", null).let {
                        if (it.isNullOrEmpty()) {
                            return@loop true
                        } else {
                            it
                        }
                    }
                    // Tokens are stored under the sender id itself as the preference key.
                    context.registrationPreferences.getString(senderId, null).let {
                        if (it.isNullOrEmpty()) {
                            return@loop true
                        } else {
                            return@loop false
                        }
                    }
                }
                if (needToRefreshToken) {
                    val request = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build()
                    scheduler.workManager.enqueueUniqueWork("refresh_token", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
                }

                // A failure while refreshing receivers or registering is only logged, so activity
                // creation goes on.
                try {
                    receivers.refresh()
                    // ActivityTracker builds a new manager for each activity, so in that path this
                    // restores the AppInfo on every call.
                    val appInfo = appInfo ?: AppInfo.AppInfoFactory.restoreOrCreate(context).also { appInfo = it }
                    scheduler.register(appInfo)
                } catch (e: Exception) {
                    Log2.logError(e)
                }
            }

            // Any other state, including NONE, leaves the registration untouched.
            RegistrationStatus.UNREGISTERED -> {
                try {
                    scheduler.unregister()
                } catch (e: Exception) {
                    Log2.logError(e)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Writes the flag synchronously. It does not change the registration state.
     */
    fun enablePush() {
        context.mainPreferences.edit(commit = true) {
            putBoolean("push_enabled", true)
        }
    }

    companion object {
        /**
         * Volatile so that the write at the end of start is seen by ActivityTracker callbacks.
         */
        @Volatile
        internal var initialized: Boolean = false

        /**
         * The SDK's start, on the app's start: reads the config (constructor), checks the sender
         * ids, runs [InitCoroutine] (counters, registration by the stored state) and, once a process, follows the
         * activities ([ActivityTracker]). A device never registered (state NONE) registers once its first token
         * arrives (BaseMessagingService.onNewToken).
         */
        @JvmStatic
        fun start(context: Context) {
            // The application context makes the Application cast below work even when start is
            // called with an activity.
            val appContext = context.applicationContext
            val manager = PushManager(appContext)
            // Repeated start calls skip loading the state and registering the tracker, which would
            // otherwise be added again.
            if (!initialized) {
                manager.stateStore.loadState()
                (appContext as? android.app.Application)?.registerActivityLifecycleCallbacks(ActivityTracker())
            }
            // Runs after loadState, so getState sees the converted legacy state.
            manager.checkSenderId()
            val appInfo = AppInfo.AppInfoFactory.restoreOrCreate(appContext)
            app.registration.InitCoroutine(manager.scheduler, appInfo).run()
            // Set last, so activities created while start is still running do not apply the state.
            initialized = true
        }
    }
}
