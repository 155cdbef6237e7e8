/*
 * Caches decoded bitmaps in memory and on disk. A key may carry a width prefix, "N@name": the
 * memory entry is keyed by the whole key and the file by the name alone, so all widths of one
 * image share one file. put2 writes a PNG and stamps its expiry through putRaw. load tries memory,
 * then the live file, which it decodes at the requested width and keeps in memory. The inherited
 * map starts null and clear() creates it, so it must be set before the first load.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.error.SdsException;
import app.net.ApiLevelMarker;
import app.net.FileIo;
import app.net.StreamUtils;
import app.net.StringUtils;

public final class BitmapCache extends LruCache<Object> {
    private static final String SEPARATOR = "@";

    public BitmapCache(final Context context, final Codec codec) {
        super(context, codec);
    }

    /**
     * Examples: "4@photo" gives sampleSize 4, name "photo" and key "4@photo". Both "photo" and
     * "0@photo" give key "photo", so a prefix below 1 maps to the unprefixed entry. A null key
     * throws NullPointerException from split.
     */
    public static ParsedKey parseKey(final String inputKey) {
        final ParsedKey parsedKey = new ParsedKey();
        final String[] parts = inputKey.split(SEPARATOR, 2);
        if (parts.length < 2) {
            parsedKey.sampleSize = 0;
            parsedKey.name = inputKey;
        } else {
            // A non-numeric prefix such as "x@y" leaves the whole key as the name. The split limit of
            // 2 keeps any later "@", so "2@a@b" gives name "a@b".
            try {
                parsedKey.sampleSize = Integer.parseInt(parts[0]);
                parsedKey.name = parts[1];
            } catch (NumberFormatException e) {
                parsedKey.sampleSize = 0;
                parsedKey.name = inputKey;
            }
        }

        if (parsedKey.sampleSize < 1) {
            parsedKey.key = parsedKey.name;
        } else {
            parsedKey.key = inputKey;
        }
        return parsedKey;
    }

    /**
     * Inverse of parseKey for positive sizes: buildKey(4, "photo") is "4@photo", and a size of 0
     * or less returns the name alone.
     */
    public static String buildKey(final int sampleSize, final String name) {
        return sampleSize > 0 ? String.valueOf(sampleSize) + SEPARATOR + name : name;
    }


    @Override
    public final Object get2(final String key) {
        return this.load(key, true);
    }

    /**
     * Only File and BitmapHolder values are stored, and null or any other type is ignored. The
     * memory map is not touched here; load fills it from the file later.
     */
    @Override
    public final void put2(final String key, final Object value, final long expiry) {
        if (value == null) {
            return;
        }

        if (value instanceof File) {
            // With BitmapCodec this only stamps the expiry, and only when the given file is the
            // one the full key maps to.
            super.putRaw(key, value, expiry);
        } else if (value instanceof BitmapHolder) {
            // the bitmap is written to the cache file, which is then cached like a file value
            final String name = parseKey(key).name;
            // The width prefix is dropped, so every width of an image writes the same file.
            final File f = this.fileFor(name);
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(f), 8192);
                BitmapHolder bh = (BitmapHolder) value;
                // PNG is lossless, so the quality argument 0 does not change the output.
                bh.bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                bos.flush();
            } catch (IOException ignored) {
                // swallow
            } finally {
                StreamUtils.closeQuietly(bos);
            }
            // f is the file the name maps to, so BitmapCodec.write accepts it and the expiry lands
            // on its modification time.
            super.putRaw(name, f, expiry);
        }
    }

    public final BitmapHolder load(final String inputKey, boolean allowCreate) {
        if (StringUtils.isEmpty(inputKey)) {
            return null;
        }
        ParsedKey parsedKey = parseKey(inputKey);
        String key = parsedKey.key;
        BitmapHolder value = null;

        final LruEntry<Object> entry = this.map.get(key);
        if (entry != null) {
            // Entry expiry is the file's shifted modification time, so this matches
            // FileCache.get2: an entry put with a 60,000 ms lifetime at time T stays live until T
            // + 60,000.
            long remainingLifeTime = entry.expiry - (System.currentTimeMillis() - 31536000000L);
            if (remainingLifeTime <= 0) {
                this.map.remove(key);
                value = null;
            } else {
                value = (BitmapHolder) entry.value;
            }
        }

        // An entry holding null, from an earlier failed read, does not return here, so the file is
        // read and decoded again.
        if (value != null) {
            return value;
        }

        // lru miss, check file
        final File file = validFile(parsedKey.name);
        // The file is looked up by name rather than key, and no live file means null.
        if (file != null) {
            final BitmapCodec fileCodec = (BitmapCodec) this.codec;
            try {
                final byte[] data = FileIo.readFileBytes(file);
                // The prefix acts as a requested width that decode divides the image width by.
                if (parsedKey.sampleSize > 0) {
                    value = fileCodec.decode(data, parsedKey.sampleSize, allowCreate);
                } else {
                    value = fileCodec.decode(data, -1, allowCreate);
                }
            } catch (final SdsException ignored) {
                // an unreadable file is cached as an empty entry
            }
        } else {
            return null;
        }

        key = parsedKey.key;
        // The modification time already holds the shifted expiry, so the memory entry expires
        // together with the file.
        final long expiry = file.lastModified();
        if (super.maxSize > 0) {
            // With the default maxSize of 0 nothing is kept in memory. Size is the bitmap's byte
            // count, 0 for a holder without a bitmap, or the file length when reading threw.
            final long size = value != null ? (value.bitmap != null ? value.bitmap.getByteCount() : 0L) : file.length();
            final LruEntry<Object> lruEntry = new LruEntry<Object>();
            lruEntry.size = size;
            lruEntry.value = value;
            lruEntry.expiry = expiry;
            this.map.put(key, lruEntry);
        }
        return value;
    }

    /**
     * Keeps the file only while its modification time is later than one year (365 days) before
     * now; a stale file is deleted and null returned.
     */
    public final File validFile(String key) {
        final File f = this.fileFor(key);
        if (!f.exists()) {
            return null;
        }
        long remainingLifeTime = System.currentTimeMillis() - 31536000000L;
        long lastModified = f.lastModified();
        if ((lastModified - remainingLifeTime) > 0L) {
            // ok
        } else {
            f.delete();
            return null;
        }
        return f;
    }

    /**
     * BitmapCache.put2 writes the files itself, so write writes nothing. It returns true only for
     * a File value at the same absolute path, which lets FileCache.put2 stamp the expiry. A
     * non-File value throws ClassCastException.
     */
    public static final class BitmapCodec implements Codec {
        @Override
        public final boolean write(final File f, final Object value) {
            return value != null && StringUtils.isEqual(f.getAbsolutePath(), ((File) value).getAbsolutePath());
        }

        @Override
        public final Object read(final File f) {
            BitmapHolder holder = null;
            try {
                final byte[] data = FileIo.readFileBytes(f);
                holder = decode(data, -1, true);
            } catch (final SdsException ignored) {
            }
            return holder;
        }

        /**
         * Decodes the bounds first to learn outWidth. It then sets inSampleSize to outWidth /
         * requestWidth when 0 < requestWidth < outWidth, and to 1 otherwise. Example: width 1000
         * and requestWidth 300 give 3, which the platform rounds down to 2. Never returns null.
         * Null data throws NullPointerException.
         */
        public final BitmapHolder decode(final byte[] data, int requestWidth, boolean performanceMode) {
            BitmapHolder holder = new BitmapHolder();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            options.inSampleSize = requestWidth > 0 && requestWidth < opt.outWidth ? opt.outWidth / requestWidth : 1;
            if (performanceMode) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            options.inPurgeable = true;
            Bitmap bitmap = null;
            // Decodes run one at a time across every caller that locks ApiLevelMarker.class.
            synchronized (ApiLevelMarker.class) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (Throwable ignored) {
                    // any decoding failure, OutOfMemoryError included, leaves the bitmap empty
                }
            }
            holder.bitmap = bitmap;
            return holder;
        }

    }

    public static final class ParsedKey {
        public String key;
        public String name;
        public int sampleSize;
    }
}
