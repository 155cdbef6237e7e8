/*
 * Keeps one shared Registry, built on first use of InstanceHolder, which holds a lock object, a
 * Dispatcher and a Store.
 */
package app.util;

import java.util.HashMap;

public final class Registry {

    public final Object lock = new Object();
    public final Dispatcher dispatcher = new Dispatcher();
    public final Store store = new Store();

    public static final class InstanceHolder {
        public static final Registry instance = new Registry();
    }

    public Registry() {
        new HashMap<>();
    }
}
