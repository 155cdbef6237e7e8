// Stand-in for the KARTE notifications SDK (not served): plain, keeps the push token it is given.
package io.karte.android.notifications;

public final class Notifications {
    private static String fcmToken;

    private Notifications() {
    }

    public static void registerFCMToken(String token) {
        // The token is only kept and never sent.
        fcmToken = token;
    }
}
