/*
 * Creates a LoginStateProvider from the given context at construction.
 */
package app.component

import android.content.Context
import app.usecase.delegate.LoginStateProvider

class ContextServiceHolder(context: Context) {
    val service = LoginStateProvider(context)
}
