// Stand-in for the KARTE in-app messaging SDK (not served): told when a message shows, closes or opens a link.
package io.karte.android.inappmessaging;

import android.net.Uri;

public abstract class InAppMessagingDelegate {
    public void onPresented(String campaignId, String shortenId) {
    }

    public void onDismissed(String campaignId, String shortenId) {
    }

    public boolean shouldOpenURL(Uri url) {
        return true;
    }
}
