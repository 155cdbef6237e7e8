// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), now under its real names (isSuccessful, getResult): b its listeners, c() tells them once complete.
package com.google.android.play.core.tasks;

import tasks.ListenerQueue;

public class Task<T> {
    public final ListenerQueue<T> b = new ListenerQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean isSuccessful() {
        synchronized (b) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (b) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public void c() {
        synchronized (b) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    protected void finish(T value, Exception error) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
        }
        b.flush(this);
    }
}
