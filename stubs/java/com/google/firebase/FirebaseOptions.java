// Stand-in for Firebase core (not served): the project settings the app reads from its string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {
    private final String gcmSenderId;

    private FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    /** The options named by the app's resources, or null when the app declares no sender id. */
    public static FirebaseOptions fromResource(Context context) {
        Resources res = context.getResources();
        // The library returns null on a missing google_app_id, not sender id.
        int id = res.getIdentifier("gcm_defaultSenderId", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return new FirebaseOptions(res.getString(id));
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
