/*
 * A FrameLayout that shows an image from a URI in an inner ImageView, with a progress view centred
 * above it while loading. Loading starts in onVisibilityChanged when the view becomes visible with
 * nothing loaded: a hit in the BitmapCache is shown at once, and a miss runs an ImageTask on the
 * AsyncTask thread pool. uri and currentTask tie results to the request: ImageTask drops a result
 * whose URL no longer matches uri, and onBitmapLoaded shows the bitmap or the default image,
 * clears currentTask and hides progress. All instances share one static BitmapCache created by the
 * first view.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.concurrent.RejectedExecutionException;

import app.net.StringUtils;
import app.cache.BitmapCache;
import app.cache.Cache;
import app.cache.FileCache;
import app.cache.MemoryCache;
import app.imageloader.BitmapLoadTask;
import app.imageloader.CachedImageTask;
import app.image.WebImageDelayTask;

@TargetApi(Build.VERSION_CODES.DONUT)
public class WebImageView extends FrameLayout {

    /**
     * Created lazily by the first readAttributes under lock; volatile makes the double-checked
     * null test see a fully built cache.
     */
    public static volatile BitmapCache sharedImageLoader;

    public static final Object lock = new Object();

    public static final class ImageTask extends BitmapLoadTask {
        @Override
        public final void onPostExecute(FileCache.BitmapHolder result) {
            // A result is stale when the view's uri changed after the task started, and it is not
            // passed to super. The view is released from this task only if it is still
            // currentTask, so a newer task's progress state is left alone.
            if (!StringUtils.equals(((ImageTaskCallbacks) imageCallback).webImageView.uri, this.url)) {
                WebImageView view = ((ImageTaskCallbacks) imageCallback).webImageView;
                if (view.currentTask == this) {
                    view.currentTask = null;
                    view.progressView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            super.onPostExecute(result);
        }

        public ImageTask(BitmapCache loader, int maxImageWidth, boolean usePreferredConfig, CachedImageTask.ImageCallback imageCallback, CachedImageTask.ErrorCallback loadCallback, CachedImageTask.BitmapCallback bitmapCallback) {
            super(loader, maxImageWidth, usePreferredConfig, imageCallback, loadCallback, bitmapCallback);
        }
    }

    /**
     * One object serves as image, error and bitmap callback for each task and carries the view
     * they act on.
     */
    public static final class ImageTaskCallbacks implements CachedImageTask.ImageCallback<FileCache.BitmapHolder>, CachedImageTask.ErrorCallback, CachedImageTask.BitmapCallback<FileCache.BitmapHolder> {
        public final WebImageView webImageView;

        public ImageTaskCallbacks(WebImageView webImageView) {
            this.webImageView = webImageView;
        }
    }

    @Deprecated
    public static final class ImageConverter extends BitmapLoadTask.LoadOptions {
    }

    @Deprecated
    public Cache<Bitmap> getCache() {
        // Returns a new, empty MemoryCache on each call, separate from the shared BitmapCache.
        return new MemoryCache<Bitmap>();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public static interface OnLoadErrorListener {
    }

    @Deprecated
    public void setImageConverter(ImageConverter imageConverter) {
        setImageCacheListener(imageConverter);
    }

    /**
     * Only a ProgressBar takes a progress drawable; when progressResId has put an ImageView in its
     * place, nothing changes.
     */
    public void setProgressDrawable(Drawable progressDrawable) {
        if (progressView instanceof ProgressBar) {
            ((ProgressBar) progressView).setProgressDrawable(progressDrawable);
        }
    }

    public static interface OnLoadListener {
    }

    public static interface OnTransitionListener {
    }

    @Deprecated
    public static interface TransitionListener extends OnTransitionListener {
    }

    public final ImageView imageView;

    /**
     * The prepared default image.
     */
    public int defaultImageId = 0;

    /**
     * Max age for the image in ms
     */
    public long maxAge = 6 * 60 * 60 * 1000L;

    /**
     * Image loader.
     */
    public BitmapCache imageLoader;
    /**
     * Image URI.
     */
    public String uri;
    /**
     * Progress view to be displayed when loading is in progress.
     */
    public View progressView;
    /**
     * The width of the area that be used to show images.
     */
    public int maxImageWidth;
    /**
     * The callbacks that communicate with the task.
     */
    public ImageTaskCallbacks taskCallbacks;
    /**
     * The task that is performed currently.
     */
    public ImageTask currentTask;

    /**
     * Whether the image has been loaded.
     */
    public boolean loaded = false;

    /**
     * Whether the ImageView should extend its height if the loaded image is too high.
     */
    public boolean extendable = false;

    /**
     * Whether the ImageView has a shadow image
     */
    public boolean hasShadowImage = false;

    /**
     * Whether to use the preferred config when loading images.
     */
    public boolean usePreferredConfig = true;

    public int progressVisibility;

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // readAttributes must run first because it sets extendable and hasShadowImage, which
        // choose the ImageView class; extendable wins when both are set. The inner view is built
        // from the same attrs.
        imageView = (extendable) ? new ExtendableImageView(context, attrs, 0) : ((hasShadowImage) ? new ShadowImageView(context, attrs, 0) : new ImageView(context, attrs, 0));
        setup(context);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        imageView = (extendable) ? new ExtendableImageView(context, attrs, defStyle) : ((hasShadowImage) ? new ShadowImageView(context, attrs, defStyle) : new ImageView(context, attrs, defStyle));
        setup(context);
    }

    public final void setup(Context context) {
        // Keeps the ImageView that readAttributes made from progressResId, otherwise creates a
        // default ProgressBar.
        if (progressView == null) {
            progressView = new ProgressBar(context);
        }

        // progress view settings
        progressView.setVisibility(progressVisibility);
        LayoutParams progressLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLayoutParams.gravity = Gravity.CENTER;
        progressView.setLayoutParams(progressLayoutParams);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The image is added before the progress view so the FrameLayout draws progress on top.
        addView(imageView);
        addView(progressView);

        taskCallbacks = new ImageTaskCallbacks(this);
        // Calculate ImageView's max width.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        // The width cap is the larger of the real display height and the current display width,
        // which is the long side in either orientation: a 1080x1920 display gives max(1920, 1080)
        // = 1920 in portrait and max(1080, 1920) = 1920 in landscape. A positive maxImageWidth
        // attribute lowers it, so 800 gives 800.
        int deviceWidth = Math.max(size.y, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
        maxImageWidth = (maxImageWidth > 0) ? Math.min(deviceWidth, maxImageWidth) : deviceWidth;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        Bitmap.CompressFormat compressFormat;
        String s = attrs.getAttributeValue(null, "compressFormat");
        if ("png".equals(s)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        int compressQuality = attrs.getAttributeIntValue(null, "quality", 100);
        // The shared cache is built once from the application context, so the static field does
        // not hold the first view's activity. Later views take the same cache unchanged, whatever
        // their attributes. maxSize is set to 5,242,880.
        if (sharedImageLoader == null) {
            synchronized (WebImageView.lock) {
                if (sharedImageLoader == null) {
                    BitmapCache cache = new BitmapCache(context.getApplicationContext(), new BitmapCache.BitmapCodec());
                    cache.maxSize = 1024 * 1024 * 5L;
                    cache.map = cache.new LruMap<>();
                    cache.maxAge = 1024 * 1024 * 10L;
                    sharedImageLoader = cache;
                }
            }
        }
        imageLoader = sharedImageLoader;
        extendable = attrs.getAttributeBooleanValue(null, "extendable", false);
        Resources R = getResources();
        int hasShadowImageId = attrs.getAttributeResourceValue(null, "hasShadowImage", 0);
        if (hasShadowImageId == 0) {
            hasShadowImage = attrs.getAttributeBooleanValue(null, "hasShadowImage", false);
        } else {
            hasShadowImage = R.getBoolean(hasShadowImageId);
        }
        // The default is the current field value, 0 here, meaning no cap; setup then uses the
        // device width.
        maxImageWidth = attrs.getAttributeIntValue(null, "maxImageWidth", maxImageWidth);
        usePreferredConfig = attrs.getAttributeBooleanValue(null, "usePreferredConfig", usePreferredConfig);
        // A progressResId replaces the default ProgressBar with an ImageView showing that
        // resource, which setup then keeps.
        int progressResId = attrs.getAttributeResourceValue(null, "progressResId", 0);
        if (progressResId != 0) {
            View view = new ImageView(context);
            ((ImageView) view).setImageResource(progressResId);
            progressView = view;
        }
        // Only "gone" and "visible" are recognised; any other value, or none, gives INVISIBLE,
        // which setup applies once.
        if ("gone".equals(attrs.getAttributeValue(null, "progressVisibility"))) {
            progressVisibility = View.GONE;
        } else if ("visible".equals(attrs.getAttributeValue(null, "progressVisibility"))) {
            progressVisibility = View.VISIBLE;
        } else {
            progressVisibility = View.INVISIBLE;
        }
    }

    public final void startLoading() throws RejectedExecutionException {
        // currentTask is set before execution so ImageTask.onPostExecute can tell whether it is
        // still the current task. maxAge, 21,600,000 ms (6 hours) by default, becomes the task's
        // expiry. executeOnExecutor throws RejectedExecutionException when the pool refuses the
        // task, and this method passes it on to the caller.
        ImageTask task = new ImageTask(imageLoader, maxImageWidth, usePreferredConfig, taskCallbacks, taskCallbacks, taskCallbacks);
        task.expiryMillis = maxAge;
        currentTask = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap falls back to the default image and leaves loaded unchanged; in both cases
        // the task reference is cleared and progress hidden.
        if (bitmap == null) {
            showDefaultImage();
        } else {
            imageView.setImageBitmap(bitmap);
            loaded = true;
        }
        currentTask = null;
        progressView.setVisibility(View.INVISIBLE);
    }

    public final void showDefaultImage() {
        // Id 0 means no default image, so the view is cleared. If the id names a missing resource,
        // the NotFoundException is caught and the view is cleared too.
        if (defaultImageId == 0) {
            imageView.setImageBitmap(null);
        } else {
            try {
                imageView.setImageDrawable(getResources().getDrawable(defaultImageId));
                if (progressView.getVisibility() != INVISIBLE) {
                    progressView.setVisibility(INVISIBLE);
                }
            } catch (Resources.NotFoundException e) {
                imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * Returns the width of the area that is reserved to display the image. If the image is wider than this,
     * it should be resized.
     *
     * @return The width of the area that is reserved to display the image.
     */
    public int getMaxImageWidth() {
        return maxImageWidth;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Sets image length.
     *
     * @param maxWidth image length.
     */
    public void setMaxImageWidth(int maxWidth) {
        // Also bypasses the device-width cap from setup; the value feeds the cache key and the
        // next task.
        maxImageWidth = maxWidth;
    }

    public void setImageCacheListener(BitmapLoadTask.LoadOptions imageConverter) {

    }

    public void setOnLoadErrorListener(OnLoadErrorListener onLoadErrorListener) {

    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {

    }

    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {

    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Runs when this view or an ancestor changes visibility. It only acts on becoming VISIBLE
        // with nothing loaded and no task running, so repeated visibility changes do not restart a
        // load in flight.
        if (visibility == View.VISIBLE && !loaded && currentTask == null) {
            imageView.setImageBitmap(null);

            if (currentTask != null) {
                currentTask.cancel(true);
                currentTask = null;
            }

            loaded = false;

            // With no URI, showing the default image counts as loaded.
            if (uri == null) {
                showDefaultImage();
                loaded = true;
                return;
            }

            // The key is built from both maxImageWidth and uri, and the cache is checked on this
            // thread before any task starts.
            String key = BitmapCache.buildKey(maxImageWidth, uri);
            FileCache.BitmapHolder bitmap = imageLoader.load(key, usePreferredConfig);
            if (bitmap == null) {
                progressView.setVisibility(VISIBLE);
                try {
                    startLoading();
                } catch (RejectedExecutionException e) {
                    WebImageDelayTask delayTask = new WebImageDelayTask(this);
                    try {
                        new Thread(delayTask).start();
                    } catch (Exception exn) {
                    }
                }
            } else {
                onBitmapLoaded(bitmap.bitmap);
                loaded = true;
            }

        }
    }

    public void setDefaultImageId(int id) {
        defaultImageId = id;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    /**
     * Sets the image url.
     *
     * @param uri image url.
     */
    public void setUri(String uri) {
        // Only a different URI clears loaded; setting the same one keeps the shown image. No load
        // starts here; it begins on the next change to VISIBLE.
        if (!StringUtils.equals(this.uri, uri)) {
            loaded = false;
        }
        this.uri = uri;
    }

    @Deprecated
    public void setOnErrorListener(OnLoadErrorListener imageErrorListener) {
        setOnLoadErrorListener(imageErrorListener);
    }

    @Deprecated
    public void setTransitionListener(TransitionListener transitionListener) {
    }
}
