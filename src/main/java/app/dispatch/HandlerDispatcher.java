/*
 * Abstract main-thread coroutine dispatcher that also supports delays; timeouts are not handled
 * specially and go to the default Delay implementation.
 */
package app.dispatch;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, runnable, context);
    }
}
