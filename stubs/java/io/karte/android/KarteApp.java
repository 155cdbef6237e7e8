// Stand-in for the KARTE SDK core (not served): plain, keeps the app key and the libraries set up with it.
package io.karte.android;

import android.content.Context;

import io.karte.android.core.library.Library;

import java.util.ArrayList;
import java.util.List;

public final class KarteApp {
    public static final Companion Companion = new Companion();
    private static final KarteApp self = new KarteApp();

    private final List<Library> libraries = new ArrayList<>();
    private Context context;
    private String appKey;

    private KarteApp() {
    }

    /**
     * This stub only keeps the context and key, and the libraries list stays empty, while KARTE's
     * setup also starts its tracking and libraries.
     */
    public static void setup(Context context, String appKey) {
        self.context = context.getApplicationContext();
        self.appKey = appKey;
    }

    public List<Library> getLibraries$core_release() {
        return libraries;
    }

    public static final class Companion {
        private Companion() {
        }

        public KarteApp getSelf$core_release() {
            return self;
        }
    }
}
