/*
 * Holds a single Android Context as a read-only property.
 */
package di

import android.content.Context

class ConfigModule(val context: Context)
