/*
 * Singleton holding a SharedPreferences reference, which stays null until it is assigned.
 */
package app.config;

import android.content.SharedPreferences;

public final class Preferences {
    public static final Preferences instance = new Preferences();
    public SharedPreferences sharedPrefs;
}
