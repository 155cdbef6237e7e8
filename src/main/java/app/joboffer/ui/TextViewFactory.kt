/*
 * Builds a new, empty TextView for the given context on each call.
 */
package app.joboffer.ui

import android.content.Context
import android.widget.TextView

object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
