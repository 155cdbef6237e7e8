/*
 * Keeps values in memory behind soft references, each with an absolute expiry. An entry disappears
 * when it expires or when the garbage collector clears its reference under memory pressure. get2
 * removes such entries when it reads them.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.format.DateUtils;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.DONUT)
public final class MemoryCache<T> implements Cache<T> {
    public final ConcurrentHashMap<String, SoftReference<SoftEntry<T>>> store = new ConcurrentHashMap<String, SoftReference<SoftEntry<T>>>();

    @Override
    public final T get2(final String key) {
        final SoftReference<SoftEntry<T>> reference = this.store.get(key);
        if (reference != null) {
            final SoftEntry<T> entry = reference.get();
            // A stored null value also reads as null, so it cannot be told apart from a miss.
            if (entry != null && System.currentTimeMillis() < entry.expiry) {
                return entry.value;
            }
            this.store.remove(key);
        }
        return null;
    }

    @Override
    public final void put2(final String key, final T value, final long expiry) {
        SoftEntry<T> entry = new SoftEntry<T>();
        entry.value = value;
        // Entries live expiry milliseconds from the put. A null key throws NullPointerException from
        // ConcurrentHashMap.
        entry.expiry = System.currentTimeMillis() + expiry;
        this.store.put(key, new SoftReference<SoftEntry<T>>(entry));
    }

    public static final class SoftEntry<E> {
        public E value;
        /**
         * Absolute time in milliseconds, in the same scale as System.currentTimeMillis().
         */
        public long expiry;
    }
}
