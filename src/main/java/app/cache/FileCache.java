/*
 * Persists each value in its own file under the "r2cache" folder of the app cache directory, named
 * by the key's hash, with a Codec doing the reading and writing. A file's modification time holds
 * its expiry moved back one year. get2 therefore treats a file as live while that time is later
 * than a year before now, and deletes it otherwise. Puts also start a background CleanupTask from
 * time to time that trims the folder by size.
 */
package app.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.StreamUtils;

@TargetApi(Build.VERSION_CODES.DONUT)
public class FileCache<T> implements Cache<T> {
    /**
     * Shared by every FileCache instance. The first put reads 0 and each put that reads 100 starts
     * a cleanup and resets the count to 1, so cleanups come 100 puts apart.
     */
    public static final AtomicInteger counter = new AtomicInteger(0);
    public final Codec<T> codec;
    /**
     * Passed to CleanupTask as a byte limit, not an age: roughly 1,000,000 bytes of files are
     * kept.
     */
    public long maxAge = 1000000;
    public File directory;

    public FileCache(final Context context) {
        this(context, new ObjectCodec<T>());
    }

    public FileCache(final Context context, final Codec<T> codec) {
        this.setDirectory(new File(context.getCacheDir(), "r2cache"));
        this.codec = codec;
    }

    @Override
    public T get2(final String key) {
        final File f = this.fileFor(key);
        if (f.exists()) {
            // put2 sets the time to the write time minus a year plus the lifetime, so this test
            // holds until the lifetime has passed.
            if ((f.lastModified() - (System.currentTimeMillis() - 31536000000L)) > 0L) {
                return this.codec.read(f);
            }
            f.delete();
        }
        return null;
    }


    @Override
    public void put2(final String key, final T value, final long expiry) {
        // every 100th write trims the cache directory in the background
        if (counter.getAndAdd(1) % 100 == 0) {
            counter.set(1);

            AsyncTask<File, Void, Void> task = new CleanupTask(maxAge);
            // If the executor rejects the task, this round of cleanup is skipped; the counter has
            // already been reset.
            try {
                task.execute(directory);
            } catch (RejectedExecutionException e) {
            }
        }
        File f = this.fileFor(key);
        if (this.codec.write(f, value)) {
            // the modification time holds the expiry, shifted back by one year
            long remainingLifeTime = expiry + (System.currentTimeMillis() - 31536000000L);
            // Example: a 60,000 ms lifetime written at time T stamps T minus a year plus 60,000,
            // which get2 accepts until T + 60,000.
            if (remainingLifeTime >= 0) {
                f.setLastModified(remainingLifeTime);
            }
        }
    }


    public final void setDirectory(final File directory) {
        this.directory = directory;
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
    }

    public void clear() {
        synchronized (this.directory) {
            final File[] objects = this.directory.listFiles();
            if (objects != null && objects.length != 0) {
                for (final File child : objects) {
                    if (child.exists()) {
                        if (!child.delete()) {
                            child.deleteOnExit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Names the file by the key's hashCode in hex, so "a" gives "61". Keys with equal hash codes
     * share one file.
     */
    public final File fileFor(final String key) {
        return new File(this.directory, Integer.toHexString(key.hashCode()));
    }

    /**
     * Sorts each folder by latest modification time first and keeps files while the running total
     * before each one is at most maxBytes, then deletes the rest. Example: with a limit of 1000
     * and files of 600, 500 and 300 bytes, the 300-byte file is deleted. Modification times hold
     * shifted expiries, so the files that expire last are the ones kept.
     */
    public static final class CleanupTask extends AsyncTask<File, Void, Void> {
        public final long maxBytes;

        public CleanupTask(final long maxBytes) {
            this.maxBytes = maxBytes;
        }

        @Override
        public final Void doInBackground(File... params) {
            long count = 0;
            for (File d : params) {
                try {
                    // Locks the same File object that clear() locks for the cache folder, so a
                    // cleanup and a clear do not interleave.
                    synchronized (d) {
                        final File[] files = d.listFiles();
                        if (files == null || files.length == 0) {
                            continue;
                        }
                        Arrays.sort(files, new OldestFirst());
                        for (File f : files) {
                            if (count > this.maxBytes) {
                                if (f.exists()) {
                                    if (!f.delete()) {
                                        f.deleteOnExit();
                                    }
                                }
                            } else {
                                count += f.length();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

        public static final class OldestFirst implements Comparator<File>, Serializable {
            private static final long serialVersionUID = 1;

            @Override
            public final int compare(final File lhs, final File rhs) {
                final long lhsLastModified = lhs.lastModified();
                final long rhsLastModified = rhs.lastModified();
                return (lhsLastModified < rhsLastModified) ? 1 : ((lhsLastModified > rhsLastModified) ? -1 : 0);
            }
        }
    }


    /**
     * write returns whether the file now holds the value, and put2 stamps the expiry only when it
     * is true.
     */
    public interface Codec<E> {
        boolean write(File file, E value);

        E read(File file);
    }


    /**
     * Uses Java serialization, so a value that is not Serializable makes write return false. read
     * returns null on any failure. Its unchecked cast leaves a type mismatch to surface where the
     * caller uses the value.
     */
    public static final class ObjectCodec<E> implements FileCache.Codec<E> {
        @Override
        public final boolean write(final File f, final E value) {
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(new FileOutputStream(f));
                oos.writeObject(value);
                oos.flush();
                return true;
            } catch (Exception swallow) {
                // swallow
                return false;
            } finally {
                StreamUtils.closeQuietly(oos);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public final E read(final File f) {
            ObjectInputStream ois = null;
            E value = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(f));
                value = (E) ois.readObject();
            } catch (Exception ignored) {
            } finally {
                StreamUtils.closeQuietly(ois);
            }
            return value;
        }
    }


    /**
     * Lets BitmapCache recognise a bitmap value with instanceof. The bitmap is null after a failed
     * decode.
     */
    public static final class BitmapHolder {
        public Bitmap bitmap;
    }

    /** Reads the value stored for the key, as get2 does (a subclass may read it without the age check). */
    public T load(final String key) {
        return this.get2(key);
    }
}
