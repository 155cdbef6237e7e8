/*
 * Loads a bitmap for one URL at a given sample size through a shared bitmap cache and delivers it
 * to an image view's callbacks. The work is split with CachedImageTask: its background step
 * returns a bitmap only after a cache load or a direct decode; otherwise it returns null once the
 * file is on disk, and onPostExecute then loads the bitmap from the cache itself. The cacheHit
 * flag set in the background step decides which callback receives that later load.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.cache.BitmapCache;
import app.cache.FileCache;
import app.cache.MemoryCache;

import calvizo.core.view.WebImageView;

public class BitmapLoadTask extends CachedImageTask<Integer, FileCache.BitmapHolder> {
    /**
     * Forms the cache key together with the URL.
     */
    public final int sampleSize;
    /**
     * Passed through to every cache load and decode.
     */
    public final boolean useDiskCache;

    public static class LoadOptions {
    }

    /**
     * Without a supplied BitmapCache a plain MemoryCache is used; doInBackground then returns null
     * at once, since it needs a BitmapCache, and onPostExecute can only show the default image.
     * Expiry defaults to 21,600,000 ms, which is six hours.
     */
    public BitmapLoadTask(BitmapCache bitmapCache, int i, boolean z, ImageCallback<FileCache.BitmapHolder> imageCallback, ErrorCallback errorCallback, BitmapCallback<FileCache.BitmapHolder> bitmapCallback) {
        this.expiryMillis = 21600000L;
        this.cacheHit = false;
        BitmapCache bitmapCache2 = bitmapCache;
        if (bitmapCache2 == null) {
            this.memoryCache = new MemoryCache();
        } else {
            this.memoryCache = bitmapCache2;
        }
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.sampleSize = i;
        this.useDiskCache = z;
        this.imageCallback = imageCallback;
        this.errorCallback = errorCallback;
        this.bitmapCallback = bitmapCallback;
    }

    /**
     * Each callback is cast to WebImageView.ImageTaskCallbacks, so any other callback
     * implementation fails here with ClassCastException. A non-null result goes to bitmapCallback
     * in preference to imageCallback.
     */
    @Override
    public void onPostExecute(FileCache.BitmapHolder result) {
        FileCache.BitmapHolder bitmapHolder = result;
        if (bitmapHolder != null) {
            if (this.bitmapCallback != null) {
                ((WebImageView.ImageTaskCallbacks) this.bitmapCallback).webImageView.onBitmapLoaded(bitmapHolder.bitmap);
                return;
            } else {
                ImageCallback<FileCache.BitmapHolder> imageCallback = this.imageCallback;
                if (imageCallback != null) {
                    ((WebImageView.ImageTaskCallbacks) imageCallback).webImageView.onBitmapLoaded(bitmapHolder.bitmap);
                    return;
                }
                return;
            }
        } else if (this.errorCallback != null || this.bitmapCallback != null || this.imageCallback != null) {
            // With a null result the bitmap may still be on disk: if the cache reports a valid
            // file for the URL, it is loaded with the same sample-size key the background step
            // used; otherwise the default image is shown.
            BitmapCache bitmapCache = this.memoryCache instanceof BitmapCache ? (BitmapCache) this.memoryCache : null;
            if (bitmapCache != null && bitmapCache.validFile(this.url) != null) {
                if (this.bitmapCallback != null || this.imageCallback != null) {
                    FileCache.BitmapHolder queueDownload = bitmapCache.load(BitmapCache.buildKey(this.sampleSize, this.url), this.useDiskCache);
                    // The file was valid but could not be loaded, which is reported like a failed
                    // download.
                    if (queueDownload == null) {
                        ErrorCallback errorCallback = this.errorCallback;
                        if (errorCallback != null) {
                            ((WebImageView.ImageTaskCallbacks) errorCallback).webImageView.showDefaultImage();
                            return;
                        }
                        return;
                    } else if (this.cacheHit && this.bitmapCallback != null) {
                        ((WebImageView.ImageTaskCallbacks) this.bitmapCallback).webImageView.onBitmapLoaded(queueDownload.bitmap);
                        return;
                    } else {
                        // After a fresh download, or without a bitmapCallback, only imageCallback
                        // receives the bitmap, and nothing is delivered if it is null.
                        ImageCallback<FileCache.BitmapHolder> imageCallback2 = this.imageCallback;
                        if (imageCallback2 != null) {
                            ((WebImageView.ImageTaskCallbacks) imageCallback2).webImageView.onBitmapLoaded(queueDownload.bitmap);
                            return;
                        }
                        return;
                    }
                } else {
                    // Only an error callback is present, so a found file needs no action.
                    return;
                }
            } else {
                ErrorCallback errorCallback2 = this.errorCallback;
                if (errorCallback2 != null) {
                    ((WebImageView.ImageTaskCallbacks) errorCallback2).webImageView.showDefaultImage();
                    return;
                }
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public final Object clone() {
        // The copy shares the cache and callbacks and keeps the expiry, but not url or cacheHit,
        // which doInBackground sets again. An AsyncTask runs only once, so a copy is what can be
        // executed again.
        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this.memoryCache instanceof BitmapCache ? (BitmapCache) this.memoryCache : null, this.sampleSize, this.useDiskCache, this.imageCallback, this.errorCallback, this.bitmapCallback);
        bitmapLoadTask.expiryMillis = this.expiryMillis;
        return bitmapLoadTask;
    }
}
