package app.component

import android.content.Context
import app.usecase.delegate.GalsaNexLoader

/**
 * Holds one GalsaNexLoader built from the given context.
 */
class SettingsComponents(context: Context) {

    val settingsStore: GalsaNexLoader = GalsaNexLoader(context)

}
