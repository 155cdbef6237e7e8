/*
 * Exposes a Preferences DataStore named saveInstanceState as a Context extension property.
 */
package savestate

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.saveInstanceStateDatastore by preferencesDataStore("saveInstanceState")
