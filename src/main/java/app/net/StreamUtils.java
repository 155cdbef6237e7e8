/*
 * Null-safe stream closing and a buffered byte copy, used by the file and HTTP helpers.
 */
package app.net;

import android.annotation.TargetApi;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.error.SdsException;
import errors.IoFailureException;

/**
 * Basic utility for working with streams.
 */
@TargetApi(4)
final public class StreamUtils {

    /**
     * Closes a stream completely and suppresses any resulting IOExceptions.
     *
     * @param stream    The target stream to close.
     */
    public static void closeQuietly(final Closeable stream) {
        if (stream != null) {
            try {
                // IOExceptions from close are dropped, which suits finally blocks where another
                // exception may already be in flight.
                stream.close();
            } catch (final IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * Copies bytes from the input stream to the output stream.
     *
     * @param rsStream      The input stream.
     * @param wrtStream     The target output stream.
     */
    public static void copy(final InputStream rsStream,
                            final OutputStream wrtStream)
        throws SdsException {

        int inBytes = 0;

        // An existing BufferedOutputStream is used directly; otherwise a 4096-byte wrapper is
        // added. The wrapper is never closed, so the caller's stream stays open.
        final OutputStream bufferedOut =
            ((wrtStream instanceof BufferedOutputStream) ?
                (BufferedOutputStream) wrtStream :
                    (new BufferedOutputStream(
                        wrtStream,
                        4096
                    ))
            );

        final byte[] buffer = new byte[4096];

        try {
            // read may return fewer bytes than asked, so only inBytes are written; 10000 bytes can
            // arrive as 4096, 4096 and 1808. Neither stream is closed here.
            while ((inBytes = rsStream.read(buffer)) != -1) {
                bufferedOut.write(buffer, 0, inBytes);
            }

            // The flush pushes bytes held in the wrapper through to wrtStream; without it the tail
            // of the data would stay behind.
            bufferedOut.flush();

        } catch (final IOException ioe) {
            throw new IoFailureException(ioe);
        }
    }

}
