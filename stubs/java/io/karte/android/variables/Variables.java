// Stand-in for the KARTE variables SDK (not served). KARTE's campaigns deliver variables from its server; here the
// variables a campaign would deliver come from the setting pdt.karte.variables (a system property,
// "name=value,name=value", e.g. the A/B variant "080_BOOKMARK_FB=080_BOOKMARK_FB_D_DEGREE"). With no setting nothing
// is delivered, and each variable reads its default.
package io.karte.android.variables;

import android.os.Handler;
import android.os.Looper;

public final class Variables {
    private Variables() {
    }

    /** Completes later on the main thread, as after a request: successful when the setting delivers variables. */
    public static void fetch(FetchCompletion completion) {
        if (completion != null) {
            final boolean delivered = !delivered().isEmpty();
            new Handler(Looper.getMainLooper()).post(() -> completion.onComplete(delivered));
        }
    }

    public static Variable get(String key) {
        // get reads the setting on every call, so a value is there before any fetch, while KARTE's
        // variables hold only what an earlier fetch kept.
        return new Variable(null, null, delivered().get(key));
    }

    private static java.util.Map<String, String> delivered() {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        String setting = System.getProperty("pdt.karte.variables", "");
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return values;
    }
}
