/*
 * Opens a URL handed in through the intent extras, preferably in a Custom Tab, and then gets out
 * of the way. onCreate checks the URL against the allowed hosts with parseAllowedUri, then picks a
 * browser package from findCustomTabsPackages and binds to its Custom Tabs service. The connection
 * callback checks the URL again and launches the tab. If no browser offers Custom Tabs, a plain
 * VIEW intent is used and the activity finishes at once. The application's backgroundFlag, set on
 * the first onResume, makes the next onResume (returning from the tab) record an app-open event
 * and finish.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.init.AllowedHosts
import app.net.StringUtils
import app.reception.ResolveFlags
import app.service.ServiceFlags
import app.snackbar.ToastMessage
import di.AppComponent
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R

class InnerBrowserActivity : AppCompatActivity() {
    /**
     * Holds the client, not a session. It is non-null only after a connection that had an allowed
     * URL, and until a disconnect, a dead or null binding, or onDestroy. onDestroy unbinds only
     * while it is non-null.
     */
    var customTabsSession: CustomTabsClient? = null
    @JvmField var siteCatalystModel: AnalyticsTracker? = null
    @JvmField var dorderiaModel: AnalyticsManager? = null
    /**
     * The order sets priority: stable Chrome is tried before beta, dev and canary builds. If only
     * com.chrome.beta and some other browser offer Custom Tabs, beta is chosen.
     */
    val chromePackages: List<String> = listOf("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary", "com.google.android.apps.chrome")

    val customTabsConnection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
        // Warms up the browser, pre-loads the URL and opens it in a Custom Tab.
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            // The URL is parsed and checked again from the same intent extras. If the check fails
            // here, the connection stays bound but no tab is opened.
            val allowedUri = parseAllowedUri(intent.getStringExtra("ARG_KEY_URL"))
            if (allowedUri != null) {
                customTabsSession = client
                client.warmup(0)
                // The holder is null when no session could be made. The tab is then still
                // launched, just without a session.
                val holder: CustomTabsSession? = client.newSession(CustomTabsCallback())
                holder?.mayLaunchUrl(allowedUri, null, null)
                val builder = if (holder != null) CustomTabsIntent.Builder(holder) else CustomTabsIntent.Builder()
                val intent = builder
                    .setInstantAppsEnabled(true)
                    .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
                    .build().intent
                // Pinning the package sends the tab to the browser that was bound. Without a
                // session the intent has no package, so the system resolves it to any app that
                // handles the URI.
                if (holder != null) {
                    intent.setPackage(name.packageName)
                }
                intent.data = allowedUri
                ContextCompat.startActivity(this@InnerBrowserActivity, intent, null)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            customTabsSession = null
        }

        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
            customTabsSession = null
        }

        override fun onNullBinding(name: ComponentName?) {
            super.onNullBinding(name)
            customTabsSession = null
        }
    }

    /**
     * Returns null for a null or empty URL. Unless the exclusive extra is explicitly false, it
     * also returns null when the URI's host matches none of AllowedHosts.hosts. A matching host
     * returns the parsed URI unchanged.
     */
    fun parseAllowedUri(url: String?): Uri? {
        if (StringUtils.isEmpty(url)) {
            return null
        }

        // A missing extra defaults to true, so restriction to the allowed hosts is the default.
        val isPDTDomainUseOnly = intent.getBooleanExtra("ARG_KEY_IS_PDT_DOMAIN_EXCLUSIVE", true)
        if (!isPDTDomainUseOnly) {
            return Uri.parse(url)
        }

        val uri = Uri.parse(url)
        return AllowedHosts.hosts.firstOrNull { host ->
            StringUtils.matchesHost(uri.host, host)
        }?.let {
            uri
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as PDTApplication).applicationComponent as AppComponent
        siteCatalystModel = component.siteCatalystModelProvider.get()
        dorderiaModel = component.dorderiaModelProvider.get()
        // On recreation the Custom Tab flow is not started again; only the injected models are
        // restored.
        if (savedInstanceState != null) {
            return
        }
        // A set backgroundFlag means an earlier instance already went through onResume, so this
        // launch is dropped rather than opening a second tab.
        if ((application as PDTApplication).backgroundFlag.get()) {
            finish()
            return
        }
        val allowedUri = parseAllowedUri(intent.getStringExtra("ARG_KEY_URL"))
        if (allowedUri != null) {
            // Prefer a Chrome build, else the first browser offering Custom Tabs.
            val customTabsPackages = findCustomTabsPackages(this)
            (chromePackages.firstOrNull { chromePackage -> customTabsPackages.any { it.activityInfo.packageName == chromePackage } } ?: findCustomTabsPackages(this).firstOrNull()?.activityInfo?.packageName)?.let { packageName ->
                // Binds with BIND_WAIVE_PRIORITY, which keeps the binding from raising the browser
                // process to this app's priority.
                CustomTabsClient.bindCustomTabsService(this, packageName, customTabsConnection)
                // Returns without finishing, because the activity must stay alive for the
                // connection callback and for onResume to finish it later.
                return
            } ?: run {
                val intent = Intent("android.intent.action.VIEW", allowedUri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    EventBus.getDefault().post(ToastMessage().apply {
                        message = ""
                        message = resources.getString(R.string.message_browser_not_fonund)
                        duration = Toast.LENGTH_SHORT
                    })
                }
            }
            finish()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(customTabsSession != null) {
            unbindService(customTabsConnection)
            customTabsSession = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The login flag is consumed on every resume, even when no event is tracked, so it cannot
        // leak into a later resume.
        val wasLoggedIn = (this.application as PDTApplication).consumeLoginFlag()
        val backgroundFlag = (this.application as PDTApplication).backgroundFlag
        // The first resume after onCreate finds the flag false and only sets it. The next resume,
        // after the user leaves the Custom Tab, sees true, clears it and finishes.
        if (backgroundFlag.get()) {
            if ((this.application as PDTApplication).consumeResumeFlag()) {
                if (wasLoggedIn) {
                    siteCatalystModel?.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, this)
                } else {
                    siteCatalystModel?.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
                }
                dorderiaModel?.resetTracker()
            }
            backgroundFlag.set(false)
            finish()
        } else {
            backgroundFlag.set(true)
        }
    }

    companion object {
        fun findCustomTabsPackages(context: Context): List<ResolveInfo> {
            val pm = context.packageManager

            // Generic http VIEW intent that any browser can handle.
            val activityIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                // A scheme-only http URI with an empty host is enough to match browsers without
                // naming a real site.
                data = Uri.fromParts("http", "", null)
            }

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = if (Build.VERSION.SDK_INT >= 33) {
                pm.queryIntentActivities(activityIntent, ResolveFlags.queryFlags())
            } else {
                pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            }

            // Keep only those that also provide a Custom Tabs service.
            return resolvedActivityList.filter {
                val serviceIntent = Intent().apply {
                    action = "android.support.customtabs.action.CustomTabsService"
                    `package` = it.activityInfo.packageName
                }
                val resolvedService = if (Build.VERSION.SDK_INT >= 33) {
                    // From API level 33 the flags come from ServiceFlags.queryFlags(). Older
                    // levels pass 0.
                    pm.resolveService(serviceIntent, ServiceFlags.queryFlags())
                } else {
                    pm.resolveService(serviceIntent, 0)
                }
                resolvedService != null
            }.toList()
        }
    }
}
