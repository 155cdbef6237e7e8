package inject

/**
 * A value computed on the first get() and handed back on every later one.
 */
interface Lazy<T> {
    fun get(): T
}
