package app.dispatch;

import coroutinecore.Delay;
import coroutinecore.DefaultExecutor;
import coroutinecore.DisposableHandle;
import coroutinecore.MainCoroutineDispatcher;

import coroutinebase.CoroutineContext;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext context) {
        return DefaultExecutor.instance.invokeOnTimeout(timeMillis, runnable, context);
    }
}
