// Stand-in for the Adobe Mobile SDK Lifecycle extension (not served): registering it does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    /** registerExtension */
    public static void a() throws InvalidInitException {
    }
}
