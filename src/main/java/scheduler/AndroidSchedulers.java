/*
 * Holds one shared HandlerScheduler that posts work to the main looper. MAIN_THREAD is copied from
 * MainThreadHolder during static initialization, which builds the holder's Handler at that point.
 * A null scheduler fails initialization instead of leaving the field null, so getMainScheduler
 * returns the same instance on every call.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.exceptions.Exceptions;

public final class AndroidSchedulers {

    public static final HandlerScheduler MAIN_THREAD;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            // Any failure, including the null check above, goes to Exceptions.propagate and its result is thrown,
            // so class initialization fails.
            throw Exceptions.propagate(ex);
        }
        MAIN_THREAD = scheduler;
    }

    public static HandlerScheduler getMainScheduler() {
        if (MAIN_THREAD == null) {
            throw new NullPointerException("scheduler == null");
        }
        return MAIN_THREAD;
    }

    /**
     * Nested holder whose static field creates a Handler bound to Looper.getMainLooper().
     */
    public static final class MainThreadHolder {
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
