/*
 * Library contract with configure and unconfigure hooks; ModuleInfo reports name and version only
 * when isPublic is true.
 */
package io.karte.android.core.library;

import io.karte.android.KarteApp;

public interface Library {
    void configure(KarteApp karteApp);

    String getName();

    String getVersion();

    boolean isPublic();

    void unconfigure(KarteApp karteApp);
}
