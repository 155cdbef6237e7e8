// Stand-in for the KARTE variables SDK (not served): no campaign serves variables here, so each reads its default.
package io.karte.android.variables;

import android.os.Handler;
import android.os.Looper;

public final class Variables {
    private Variables() {
    }

    /** There is no KARTE server to fetch from: nothing is fetched, and the completion hears so later on the main thread, as after a request. */
    public static void fetch(FetchCompletion completion) {
        if (completion != null) {
            new Handler(Looper.getMainLooper()).post(() -> completion.onComplete(false));
        }
    }

    public static Variable get(String key) {
        return new Variable(null, null, null);
    }
}
