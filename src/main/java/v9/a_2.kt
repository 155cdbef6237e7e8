package v9

import inject.Lazy
import javax.inject.Provider

/**
 * Memoising provider: the wrapped provider runs once, on the first get(), and every later get()
 * hands back the same object. PDTApplication wraps each binding in one through a(...).
 */
class a_2<T> private constructor(provider: Provider<in T>) : Lazy<T> {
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
        fun <T> a(provider: Provider<in T>): a_2<T> =
            if (provider is a_2<*>) provider as a_2<T> else a_2(provider)
    }
}
