// Stand-in for the Adobe Mobile SDK Identity extension (not served): registering it does nothing.
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    /** registerExtension */
    public static void a() throws InvalidInitException {
    }
}
