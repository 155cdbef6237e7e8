/*
 * Adds a suppressed exception by reflection, looking up Throwable.addSuppressed(Throwable) once,
 * when the holder object is first used.
 */
package app.exception

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through the reflected `Throwable.addSuppressed` method, when it exists.
 */
open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found nothing this does nothing; exceptions thrown by addSuppressed
        // reach the caller wrapped in InvocationTargetException.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method? = run {
            val throwableMethods = Throwable::class.java.methods
            throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.let { params ->
                    params.size == 1 && params[0] == Throwable::class.java
                }
            }.also {
                throwableMethods.find { it.name == "getSuppressed" }
            }
        }
    }
}
