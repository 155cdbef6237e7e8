package di

import android.content.Context

/**
 * Carries the application Context for the bindings PDTApplication builds from it.
 */
class FlagModule(val context: Context)
