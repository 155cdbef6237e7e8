package savestate

import android.content.Context
import androidx.compose.ui.platform.g0_2

/**
 * Datastore delegate named "saveInstanceState", available on every Context.
 */
val Context.saveInstanceStateDatastore by g0_2.E("saveInstanceState")
