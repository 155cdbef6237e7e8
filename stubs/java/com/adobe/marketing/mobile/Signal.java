// Stand-in for the Adobe Mobile SDK Signal extension (not served): registering it does nothing.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    /** registerExtension */
    public static void a() throws InvalidInitException {
    }
}
