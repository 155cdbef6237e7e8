package dagger.internal

import inject.Lazy
import javax.inject.Provider

/**
 * Memoising provider: the wrapped provider runs once, on the first get(), and every later get()
 * hands back the same object. PDTApplication wraps each binding in one through provider(...).
 * A stand-in for dagger's DoubleCheck: the app keeps each wrapped binding as an inject.Lazy, which dagger's own
 * provider() does not return.
 */
class DoubleCheck<T> private constructor(provider: Provider<in T>) : Lazy<T> {
    private var provider: Provider<in T>? = provider

    @Volatile
    private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    // Unlike dagger's DoubleCheck, nothing here catches a provider that calls back
                    // into get() and leaves a different object, where dagger throws
                    // IllegalStateException.
                    result = provider!!.get()
                    instance = result
                    provider = null
                }
            }
        }
        return result as T
    }

    companion object {
        private val UNSET = Any()

        /**
         * Wraps the provider once; a provider that already memoises is handed back as it is.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> provider(provider: Provider<in T>): DoubleCheck<T> =
            if (provider is DoubleCheck<*>) provider as DoubleCheck<T> else DoubleCheck(provider)
    }
}
