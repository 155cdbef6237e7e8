/*
 * Holds the given Application and hands it back, unchecked-cast, to whatever Application subtype
 * the caller asks for.
 */
package androidx.lifecycle

import android.app.Application

open class AndroidViewModel(application: Application) : ViewModel() {
    @JvmField
    val d_4: Application = application

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T {
        return d_4 as T
    }
}
