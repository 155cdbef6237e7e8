/*
 * Creates a SiteCatalystModelProvider from the given context at construction.
 */
package app.component

import android.content.Context
import app.usecase.delegate.SiteCatalystModelProvider

class ContextModelHolder(context: Context) {
    val model = SiteCatalystModelProvider(context)
}
