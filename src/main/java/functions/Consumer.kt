/*
 * A single-method fun interface, so a Kotlin lambda converts to it directly.
 */
package functions

/** 値を一つ受け取る処理. */
fun interface Consumer<T> {
    fun accept(t: T)
}
