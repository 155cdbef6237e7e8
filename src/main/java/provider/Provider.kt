package provider

/**
 * Hands out a value of T. The component's providers build a new object on each call unless they
 * are wrapped in the memoising v9.a_2.
 */
interface Provider<T> {
    fun get(): T
}
