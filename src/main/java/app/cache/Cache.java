/*
 * Contract for keyed storage: put2 stores a value with a lifetime in milliseconds, and get2 reads
 * it back.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.DONUT)
public interface Cache<T> {
    void put2(String key, T value, long expiryMillis);

    T get2(String key);
}
