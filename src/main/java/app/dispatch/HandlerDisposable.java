/*
 * Handle for a scheduled callback: disposing it removes that same Runnable from the host's main
 * handler, so it does not run if it is still pending.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final Runnable callback;
    public final HandlerHost handler;

    public HandlerDisposable(HandlerHost handler, Runnable runnable) {
        this.handler = handler;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.mainHandler.removeCallbacks(this.callback);
    }
}
