package di

import android.content.Context

/**
 * Carries the application Context; CacheFactory reads it as a field.
 */
class LoaderConfig(@JvmField val context: Context)
