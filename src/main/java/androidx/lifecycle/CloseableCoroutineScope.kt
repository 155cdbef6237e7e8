/*
 * Lets a coroutine scope be closed like a resource. Closing cancels the job of the context the
 * scope was given, and with it every coroutine launched in the scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import java.io.Closeable

/**
 * A [CoroutineScope] tied to a CoroutineContext whose job is cancelled on [close].
 */
internal class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    /**
     * Cancels the Job in the context; a context without a Job is left as it is.
     */
    override fun close() = coroutineContext.cancel()
}
