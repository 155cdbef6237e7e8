// Stand-in for the Adobe Mobile SDK UserProfile extension (not served): registering it does nothing.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    /** registerExtension */
    public static void a() throws InvalidInitException {
    }
}
