// Stand-in for Play Core review (the registry serves com.google.android.play:review 2.0.2, but its flow needs the Play Store app, which the host lacks), named by what it is (an internal class of the library without a public name): the review service. a runs its requests, b the package, c its logger.
package com.google.android.play.core.review;

import android.content.Context;
import android.util.Log;

public final class ReviewService {
    public static final Logger c = new Logger();

    public final Binding a = new Binding();
    public final String b;

    public ReviewService(Context context) {
        b = context.getPackageName();
    }

    /** There is no store service to bind to here: a request runs at once. */
    public static final class Binding {
        public void a(Runnable request) {
            request.run();
        }
    }

    public static final class Logger {
        public void c(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }
}
