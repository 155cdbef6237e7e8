// Stand-in for the Adobe Analytics extension (not served): plain, keeps the visitor identifier it is given.
package com.adobe.marketing.mobile;

public final class Analytics {
    private static String visitorIdentifier;

    private Analytics() {
    }

    /** registerExtension */
    public static void d() throws InvalidInitException {
    }

    /** getVisitorIdentifier */
    public static void c(AdobeCallback<? super String> callback) {
        if (callback != null) {
            callback.call(visitorIdentifier);
        }
    }

    public static void setVisitorIdentifier(String identifier) {
        visitorIdentifier = identifier;
    }
}
