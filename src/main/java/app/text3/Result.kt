/*
 * Typed outcome that holds either a Success value or an Error value.
 */
package app.text3

sealed interface Result<out T, out E> {
    data class Success<T>(val value: T) : Result<T, Nothing>
    data class Error<E>(val value: E) : Result<Nothing, E>
}
