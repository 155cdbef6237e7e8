// Stand-in for the KARTE in-app messaging SDK (not served): plain, keeps the delegate; no message is served.
package io.karte.android.inappmessaging;

public final class InAppMessaging {
    private static InAppMessagingDelegate delegate;

    private InAppMessaging() {
    }

    public static void setDelegate(InAppMessagingDelegate messagingDelegate) {
        // The delegate is only kept and never called.
        delegate = messagingDelegate;
    }
}
