package di

import android.content.Context

/**
 * Carries the application Context; CacheFactory reads it as a field.
 */
class CacheConfig(@JvmField val context: Context)
