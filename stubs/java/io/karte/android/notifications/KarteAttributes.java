// Stand-in for the KARTE notifications SDK (not served): the title, body, link and image of a KARTE push.
package io.karte.android.notifications;

public class KarteAttributes {
    public String title;
    public String body;
    public String link;
    public String fileUrl;
}
