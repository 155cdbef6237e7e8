/*
 * Serves one target object in two unrelated roles. As an Adobe callback, it reads application
 * meta-data and hands one value to MobileCore. As a consumer, it stores interview info in a
 * holder. Each role casts target to its own type, so call needs a PDTApplication and accept needs
 * a Holders.
 */
package app.init

import android.content.pm.PackageManager
import android.os.Build
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.MobileCore
import app.config.Holders
import app.contracts.InterviewInfo
import app.functions.ThrowingConsumer
import jp.co.solnevan.agent.pdt.android.PDTApplication

class AnalyticsCallback(private val target: Any) : AdobeCallback<Any?>, ThrowingConsumer<Any?> {

    // Passes the "analytics_app_id" value from the manifest meta-data to MobileCore
    override fun call(o: Any?) {
        val application = target as PDTApplication
        val applicationContext = application.getApplicationContext()
        val packageManager = applicationContext.getPackageManager()
        // A missing package makes the lookup throw NameNotFoundException, which is caught, so call
        // returns without passing anything on.
        try {
            // API 33 and later take the flags wrapped in ApplicationInfoFlags, and older versions
            // use the deprecated int overload with the same value.
            val applicationInfo = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.ApplicationInfoFlags.of(128L))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(applicationContext.getPackageName(), 128)
            }
            MobileCore.a(applicationInfo.metaData.getString("analytics_app_id"))
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    // Keeps only responses with status 200 or 403
    override fun accept(value: Any?) {
        val holders = target as Holders
        val value = value as InterviewInfo?
        if (value!!.errorType == 200 || value.errorType == 403) {
            holders.cacheHolder = value
        }
    }
}
