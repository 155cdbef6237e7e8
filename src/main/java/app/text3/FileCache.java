/*
 * Reads the cached value for a key by decoding its backing file with the inherited codec, and
 * returns null when that file does not exist.
 */
package app.text3;

import android.content.Context;

import java.io.File;

public final class FileCache<T> extends app.cache.FileCache<T> {

    public FileCache(Context context) {
        super(context);
    }

    @Override
    public final T load(String key) {
        File fileFor = fileFor(key);
        if (fileFor.exists()) {
            return codec.read(fileFor);
        }
        return null;
    }
}
