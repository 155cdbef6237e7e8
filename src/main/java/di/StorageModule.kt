/*
 * Holds a single Android Context as a read-only property.
 */
package di

import android.content.Context

class StorageModule(val context: Context)
