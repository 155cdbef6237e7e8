/*
 * Adds to FileCache an in-memory map of sized entries whose total is held at or below maxSize.
 * maxSize defaults to 0 and map to null, and clear() creates the map. Entries leave in insertion
 * order: the map is insertion-ordered, get does not reorder it, and re-putting a key keeps its old
 * position.
 */
package app.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.DONUT)
public class LruCache<T> extends FileCache<T> {
    public long maxSize;

    public LruMap<T> map;

    public LruCache(final Context context, final Codec codec) {
        super(context, codec);
    }

    @Override
    public final void clear() {
        this.map = new LruMap<T>();
        super.clear();
    }

    /**
     * Calls FileCache.put2 directly, so a subclass that overrides put2, such as BitmapCache, can
     * store its file without calling itself again.
     */
    public final void putRaw(final String key, final T value, final long expiryMillis) {
        super.put2(key, value, expiryMillis);
    }

    public static final class LruEntry<E> {
        public E value;
        public long size;
        public long expiry;
    }

    public final class LruMap<E> extends LinkedHashMap<String, LruEntry<E>> {
        private static final long serialVersionUID = 1;
        public long currentSize = 0;

        @Override
        public final LruEntry<E> get(final Object key) {
            synchronized (this) {
                return super.get(key);
            }
        }

        @Override
        public final LruEntry<E> put(final String key, final LruEntry<E> value) {
            final LruEntry<E> oldValue;
            synchronized (this) {
                // The size is added before super.put; eviction is left to the loop below, which
                // goes through remove. Example: replacing a 100 entry with a 150 entry raises the
                // total by 50.
                this.currentSize += value.size;
                oldValue = super.put(key, value);
                if (oldValue != null) {
                    this.currentSize -= oldValue.size;
                }
                if (this.currentSize > maxSize) {
                    try {
                        int size = this.keySet().size();
                        // The key count bounds the loop. An entry larger than maxSize is removed
                        // too, last: with maxSize 100, putting a 150 entry into an empty map
                        // removes it at once.
                        while (this.currentSize > maxSize && size > 0) {
                            final String eldest = this.keySet().iterator().next();
                            if (eldest != null) {
                                // Goes through the overridden remove, which lowers currentSize.
                                this.remove(eldest);
                            }
                            --size;
                        }
                    } catch (Exception e) {
                        //swallow
                    }
                }
            }
            return oldValue;
        }

        @Override
        public final LruEntry<E> remove(final Object key) {
            final LruEntry<E> value;
            synchronized (this) {
                value = super.remove(key);
                if (value != null) {
                    this.currentSize -= value.size;
                }
            }
            return value;
        }

        /**
         * Count-based eviction is off; the size loop in put does all of the eviction.
         */
        @Override
        public final boolean removeEldestEntry(final Map.Entry<String, LruEntry<E>> eldest) {
            return false;
        }

    }
}
