/*
 * Two instances share one Handler. The one built with invokeImmediately false always posts, and
 * the one cached by getImmediate skips dispatch when the caller's looper is the handler's. Every
 * delayed post is clamped to MAX_DELAY first. A cancelled delay has its post removed from the
 * handler, and a timeout returns a handle built from this instance and the runnable.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs coroutine blocks on the thread of a Handler (the main one): blocks are posted to it, delays
 * are delayed posts ({@link PostedContinuation}) and timeouts are delayed posts that
 * {@link HandlerDisposable} takes back. The immediate form runs a block at once when the caller is
 * already on that thread. A post the handler refuses (its looper quit) runs on Dispatchers.IO.
 */
public final class HandlerHost extends HandlerDispatcher {
    /** Longest delay a post takes; Handler times overflow past it. */
    private static final long MAX_DELAY = Long.MAX_VALUE / 2;

    public final Handler mainHandler;
    private final boolean invokeImmediately;
    /**
     * Created on the first request and kept, so repeated getImmediate calls on one instance return
     * the same object.
     */
    private HandlerHost immediate;

    public HandlerHost(Handler handler, boolean invokeImmediately) {
        this.mainHandler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public HandlerHost getImmediate() {
        if (invokeImmediately) {
            return this;
        }
        if (immediate == null) {
            immediate = new HandlerHost(mainHandler, true);
        }
        return immediate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Returns false only for the immediate form on the handler's own looper. A thread with no
        // looper gets null from myLooper, which differs, so its work is posted.
        return !invokeImmediately || Looper.myLooper() != mainHandler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // post returns false when the looper is quitting, and the block then runs on IO instead.
        if (!mainHandler.post(block)) {
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        PostedContinuation block = new PostedContinuation((CancellableContinuationImpl) continuation, this);
        // Clamped so that a huge delay does not overflow: Long.MAX_VALUE becomes about 4.6e18 ms,
        // which still fits after the handler adds the current uptime.
        if (mainHandler.postDelayed(block, Math.min(timeMillis, MAX_DELAY))) {
            // Registered only when the post was accepted, so cancellation removes a callback that
            // is really queued.
            continuation.invokeOnCancellation(cause -> {
                mainHandler.removeCallbacks(block);
                return Unit.INSTANCE;
            });
        } else {
            // When the handler refuses the post, the block is dispatched on IO right away, with no
            // wait.
            Dispatchers.getIO().dispatch(continuation.getContext(), block);
        }
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext context) {
        if (mainHandler.postDelayed(runnable, Math.min(timeMillis, MAX_DELAY))) {
            return new HandlerDisposable(this, runnable);
        }
        return super.invokeOnTimeout(timeMillis, runnable, context);
    }

    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        // Uses the Delay interface's default, which returns at once for a non-positive time and
        // otherwise suspends and resumes through scheduleResumeAfterDelay above.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public String toString() {
        return invokeImmediately ? "Main.immediate" : "Main";
    }
}
