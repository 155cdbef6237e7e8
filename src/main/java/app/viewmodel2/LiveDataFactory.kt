/*
 * A singleton that produces a new, empty MutableLiveData of Any? on every call.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData as z_2

internal object LiveDataFactory : () -> z_2<Any?> {

    override fun invoke(): z_2<Any?> = z_2()
}
