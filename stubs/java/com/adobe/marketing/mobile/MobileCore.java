// Stand-in for the Adobe Mobile SDK core (not served): plain, accepts the app's calls and sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static String appId;
    private static boolean started;
    private static boolean lifecycleRunning;

    private MobileCore() {
    }

    /** setApplication */
    public static void h(Application app) {
        setApplication(app);
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /** configureWithAppID */
    public static void a(String id) {
        appId = id;
    }

    /** start: the registered extensions are ready, the callback is told at once. */
    public static void i(AdobeCallback<Object> callback) {
        started = true;
        if (callback != null) {
            callback.call(null);
        }
    }

    /** lifecycleStart */
    public static void f() {
        lifecycleRunning = true;
    }

    /** lifecyclePause */
    public static void e() {
        lifecyclePause();
    }

    public static void lifecyclePause() {
        lifecycleRunning = false;
    }

    /**
     * trackState and trackAction are empty in this stub, unlike Adobe's MobileCore, which
     * dispatches them as analytics track events.
     */
    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }
}
