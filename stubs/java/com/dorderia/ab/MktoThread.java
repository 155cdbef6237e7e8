// Stand-in for the "dorderia" SDK (not in the tree): a named worker thread that runs the tasks posted to it in order.
package com.dorderia.ab;

import android.os.Handler;
import android.os.HandlerThread;

public class MktoThread extends HandlerThread {
    private Handler handler;

    public MktoThread(String name) {
        super(name);
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void post(Runnable task) {
        handler().post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }
}
