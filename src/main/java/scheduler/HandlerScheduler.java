package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import ba.d_2;

import java.util.concurrent.TimeUnit;

import w9.s_2;
import y9.b_2;

/**
 * Runs tasks by posting them to one Handler. The only constructor sets async to false, so messages
 * are never marked asynchronous.
 */
public final class HandlerScheduler extends s_2 {
    public final boolean async;
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        async = false;
    }

    @Override
    public final s_2.c_2 a() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public final b_2 d(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    /**
     * Uses itself as the message token so that dispose can remove every task it posted in one
     * call.
     */
    public static final class HandlerWorker extends s_2.c_2 {
        public final boolean async;
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public final b_2 a(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // Once disposed, nothing is posted and d_2.INSTANCE is returned.
            if (disposed) {
                return d_2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            // This tag is what lets removeCallbacksAndMessages(this) in dispose find the message.
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // If dispose ran while the message was being posted, its removal may have missed it,
            // so the message is removed here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return d_2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }

    /**
     * Handle for one posted task. Disposing removes it from the queue only if it has not run yet.
     */
    public static final class ScheduledRunnable implements Runnable, b_2 {
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            // Exceptions from the task go to ra.a_2.b instead of the looper.
            try {
                runnable.run();
            } catch (Throwable e) {
                ra.a_2.b(e);
            }
        }
    }
}
