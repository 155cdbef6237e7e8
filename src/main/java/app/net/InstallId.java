/*
 * Returns one random UUID string per install. It is created on first use, stored in the default
 * shared preferences, and cached in a static field for the rest of the process.
 */
package app.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import config.RuntimeFlags;

/**
 * Install ID manager for generating and maintaining unique install IDs.
 */
@TargetApi(4)
public final class InstallId {

    /**
     * The SharedPreferences key.
     */
    private static final String prefKey = "calvizo.core.UUID";

    /**
     * Cached install id.
     */
    public volatile static String installId;

    public static String getInstallId(final Context context) {

        // Unlocked fast path once a value has been loaded.
        if (installId != null) {
            return installId;
        }

        String id;

        final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(context);
        // Locking the preferences object makes concurrent first calls read or create the same
        // value, so a thread that waited finds the stored id.
        synchronized (prefs) {
            installId = prefs.getString(prefKey, null);
            if (installId == null) {
                int level = RuntimeFlags.level;

                installId = UUID.randomUUID()
                    .toString();

                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefKey, installId)
                    .commit();
            }

            // Copied inside the lock, so the returned value is the one read or written here.
            id = installId;
        }

        return id;
    }

}
