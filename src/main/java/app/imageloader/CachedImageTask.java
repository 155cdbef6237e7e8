/*
 * Background step of a cached image load. It tries a cache load by a key built from sample size
 * and URL, then checks for the downloaded file, and otherwise fetches the bytes, writes them to
 * that file and registers it with the cache. Only the cache-load hit and the SdsException path
 * return a bitmap; the others return null and leave delivery to the subclass's onPostExecute.
 */
package app.imageloader;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import java.io.File;
import java.util.Calendar;

import app.cache.Cache;
import app.cache.BitmapCache;
import app.cache.FileCache;
import app.cache.LruCache;

import app.net.FileIo;
import app.net.HttpRequests;

import app.error.SdsException;

@TargetApi(4)
public abstract class CachedImageTask<Progress, Result> extends AsyncTask<String, Progress, FileCache.BitmapHolder> implements Cloneable {
    /**
     * Set true by doInBackground when a cache load or an existing file satisfied the request; read
     * by onPostExecute.
     */
    public boolean cacheHit;
    public long expiryMillis;
    public BitmapCallback<Result> bitmapCallback;
    public ErrorCallback errorCallback;
    public Cache memoryCache;
    public String url;
    public ImageCallback<Result> imageCallback;

    public interface BitmapCallback<T> {
    }

    public interface ErrorCallback {
    }

    public interface ImageCallback<T> {
    }

    @Override
    public final FileCache.BitmapHolder doInBackground(String... opString) {
        // Only the first argument is used as the URL; it is kept in url for onPostExecute.
        String url2 = ((String[]) opString)[0];
        this.url = url2;
        // The cast assumes every instance is a BitmapLoadTask; any other subclass fails here.
        BitmapLoadTask bitmapLoadTask = (BitmapLoadTask) this;
        if (!(this.memoryCache instanceof BitmapCache)) {
            return null;
        }
        BitmapCache bitmapCache = (BitmapCache) this.memoryCache;
        FileCache.BitmapHolder bitmapHolder = null;
        String buildKey = BitmapCache.buildKey(bitmapLoadTask.sampleSize, url2);
        boolean z = bitmapLoadTask.useDiskCache;
        FileCache.BitmapHolder queueDownload = bitmapCache.load(buildKey, z);
        if (queueDownload != null) {
            bitmapLoadTask.cacheHit = true;
            return queueDownload;
        }
        File fileFor = bitmapCache.fileFor(url2);
        // An existing file counts as a hit even though null is returned; onPostExecute loads it
        // from the cache.
        if (fileFor.exists()) {
            bitmapLoadTask.cacheHit = true;
            return queueDownload;
        }
        byte[] bArr = null;
        try {
            bArr = HttpRequests.fetchBytes(url2, null);
            // Parent directories are created first so the write does not fail in a fresh cache
            // directory.
            if (!fileFor.getParentFile().exists()) {
                fileFor.getParentFile().mkdirs();
            }
            FileIo.writeFileBytes(bArr, fileFor);
            // The file is registered with the task's expiry; the result is still null, so the
            // bitmap is read later from the cache.
            bitmapCache.put2(url2, fileFor, bitmapLoadTask.expiryMillis);
            return queueDownload;
        } catch (SdsException e) {
            // If the bytes arrived but a later step threw SdsException, they are decoded directly,
            // with the parsed sample size when positive and -1 otherwise, and stored in the
            // cache's map under the parsed key with the bitmap's byte count as size and the
            // current time in expiry. If the fetch itself failed, null is returned.
            if (bArr != null) {
                BitmapCache.ParsedKey parseKey = BitmapCache.parseKey(buildKey);
                BitmapCache.BitmapCodec bitmapCodec = (BitmapCache.BitmapCodec) bitmapCache.codec;
                if (parseKey.sampleSize > 0) {
                    bitmapHolder = bitmapCodec.decode(bArr, parseKey.sampleSize, z);
                } else {
                    bitmapHolder = bitmapCodec.decode(bArr, -1, z);
                }
                String str = parseKey.key;
                int byteCount = bitmapHolder.bitmap.getByteCount();
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                LruCache.LruEntry lruEntry = new LruCache.LruEntry();
                lruEntry.size = (long) byteCount;
                lruEntry.value = bitmapHolder;
                lruEntry.expiry = timeInMillis;
                bitmapCache.map.put(str, lruEntry);
            }
            return bitmapHolder;
        }
    }
}
