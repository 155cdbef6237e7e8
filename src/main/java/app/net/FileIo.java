/*
 * Reads a whole file into a byte array, or writes a byte array out to a file. Both go through
 * StreamUtils.copy, and IOExceptions become IoFailureException.
 */
package app.net;

import android.annotation.TargetApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.error.SdsException;
import errors.IoFailureException;

/**
 * Basic file I/O helper for dealing with byte arrays.
 */
@TargetApi(4)
public final class FileIo {

    /**
     * Initializes a byte[] from a specified file.
     *
     * @param file          The file to read.
     *
     * @return              The resultant byte[] array.
     *
     * @throws SdsException If an IO error occurs.
     */
    public static byte[] readFileBytes(final File file)
            throws SdsException {

        FileInputStream fi = null;
        ByteArrayOutputStream bo = null;

        try {
            // A missing or unreadable file throws FileNotFoundException, which is an IOException,
            // so it is wrapped like any read error.
            fi = new FileInputStream(file);
            bo = new ByteArrayOutputStream(4096);

            StreamUtils.copy(fi, bo);

            bo.flush();

            // The whole file ends up in memory; the buffer starts at 4096 bytes and grows as
            // needed.
            return bo.toByteArray();

        } catch (final IOException ioe) {
            throw new IoFailureException(ioe);
        } finally {
            // Both streams are closed on success and on failure, and closeQuietly skips any left
            // null because opening failed.
            StreamUtils.closeQuietly(fi);
            StreamUtils.closeQuietly(bo);
        }
    }

    /**
     * Writes a given byte[] to a file.
     *
     * @param bytes         The bytes to write.
     * @param file          The file to write.
     *
     * @throws SdsException If an IO error occurs.
     */
    public static void writeFileBytes(final byte[] bytes, final File file)
            throws SdsException {

        ByteArrayInputStream bi = null;
        FileOutputStream fo = null;

        try {
            bi = new ByteArrayInputStream(bytes);

            // FileOutputStream creates the file or truncates an existing one, so earlier contents
            // are replaced rather than appended.
            fo = new FileOutputStream(file);

            StreamUtils.copy(bi, fo);

            fo.flush();

        } catch (final IOException ioe) {
            throw new IoFailureException(ioe);
        } finally {
            // The file stream is closed first. A failure part way through leaves a partly written
            // file.
            StreamUtils.closeQuietly(fo);
            StreamUtils.closeQuietly(bi);
        }
    }

}
