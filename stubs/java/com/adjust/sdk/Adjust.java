// Stand-in for the Adjust SDK (not served): plain, accepts the app's calls and sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean paused = true;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        paused = false;
    }

    public static void onPause() {
        paused = true;
    }

    /**
     * Empty in this stub, unlike the Adjust SDK, which queues the event and sends it to Adjust.
     */
    public static void trackEvent(AdjustEvent event) {
    }
}
