/*
 * Performs HTTP GET or form POST requests and collects the response body in memory. A
 * ResponseHandler builds the request, judges the status line and opens the body stream.
 * fetchString decodes the bytes from fetchBytes, which gathers what fetchInto writes. fetchInto
 * runs the request on the thread's client from threadClient, otherwise on one process-wide client
 * built lazily by getHttpClient. It records the status in the per-thread lastStatusCode, and on
 * failure aborts the request and throws SdsException.
 */
package app.net;

import android.annotation.TargetApi;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import app.error.SdsException;
import errors.HttpStatusException;

/**
 * Wrapper for HTTP tasks.
 */
@TargetApi(4)
public final class HttpRequests {

    /**
     * Request interceptor entry.
     */
    public static final class RequestParams {

    }
    /**
     * Abstraction over HTTP response.
     */
    public interface ResponseHandler {
        /**
         * Called once per fetch to build the request for the URL; the other two methods are then
         * applied to its response.
         */
        HttpUriRequest createRequest(String url);
        /**
         * Returns the decoded body stream, which fetchInto copies fully and then closes.
         */
        InputStream openContent(HttpResponse resp)
            throws IOException;
        /**
         * A false result makes fetchInto throw HttpStatusException without reading the body.
         */
        boolean isSuccess(StatusLine sl);
    }

    /**
     * Response handler that handles an HTTP GET.
     */
    public static final class GetRequestBuilder implements ResponseHandler {

        @Override
        public final HttpUriRequest createRequest(final String url) {
            // Create the HTTP get request and set the HTTP header fields.
            final HttpUriRequest req = new HttpGet(url);
            // Advertising gzip lets the server compress; openContent decompresses only when the
            // response says it did.
            req.addHeader("Accept-Encoding", "gzip");
            return req;
        }

        @Override
        public final InputStream openContent(final HttpResponse hr)
            throws IOException {

            // Check for gzip encoding.
            final boolean gzip;
            {
                final Header contentEncoding =
                    hr.getFirstHeader("Content-Encoding");
                if (contentEncoding != null) {
                    // Compared ignoring case, so "GZIP" also counts, while any other value such as
                    // "deflate" leaves the stream as sent.
                    gzip = contentEncoding.getValue().equalsIgnoreCase("gzip");
                }
                else {
                    gzip = false;
                }
            }

            // Open the content stream.
            final InputStream result;
            {
                // A response with no entity throws NullPointerException here, which fetchInto
                // wraps in SdsException.
                final InputStream rawStream = hr.getEntity().getContent();

                final InputStream wrappedContent;
                if (gzip) {
                    // GZIPInputStream reads the gzip header in its constructor, so a malformed
                    // body fails here with IOException.
                    wrappedContent = new GZIPInputStream(rawStream);
                }
                else {
                    wrappedContent = rawStream;
                }

                // The buffer holds 8192 bytes, and closing it also closes the streams beneath.
                result = new BufferedInputStream(
                    wrappedContent,
                    8192
                );
            }

            return result;
        }

        @Override
        public final boolean isSuccess(final StatusLine sl) {
            // Only 200 counts as success, so 204 or 304 also lead to HttpStatusException.
            return sl.getStatusCode() == HttpStatus.SC_OK;
        }
    }

    /**
     * Response handler that handles an HTTP POST.
     */
    public static final class FormRequestBuilder implements ResponseHandler {

        /**
         * Constructor.
         *
         * @param map       POST parameters.
         */
        public FormRequestBuilder(final HashMap map)
            throws SdsException {

            // An empty map leaves entity null, giving a POST with no body; a null map throws
            // NullPointerException here. Keys and values are cast to String, so other types throw
            // ClassCastException.
            if (!map.isEmpty()) {
                final List<NameValuePair> params =
                    new ArrayList<NameValuePair>();

                // HashMap iteration order is not defined, so the field order in the body can vary.
                for (final Map.Entry me : (Set<Map.Entry>) map.entrySet()) {
                    params.add(new BasicNameValuePair(
                        (String) me.getKey(),
                        (String) me.getValue()
                    ));
                }

                try {
                    // The body is form-urlencoded with UTF-8 percent-encoding; for example, a=1
                    // and b=x y give "a=1&b=x+y".
                    this.entity = new UrlEncodedFormEntity(
                        params,
                        "UTF-8"
                    );

                } catch (final UnsupportedEncodingException uee) {
                    throw new SdsException(uee);
                }
            }
        }

        /**
         * Constructor.
         *
         * @param params    POST parameters.
         */
        public FormRequestBuilder(final List<Pair<String, String>> params)
            throws SdsException {

            // Null and empty lists are both accepted and leave entity null. List order is kept in
            // the body, and repeated names are sent repeatedly.
            if ((params != null) && !params.isEmpty()) {
                final List<NameValuePair> nvps =
                    new ArrayList<NameValuePair>();

                for (final Pair<String, String> me : params) {
                    nvps.add(new BasicNameValuePair(
                        me.first,
                        me.second
                    ));
                }

                try {
                    this.entity = new UrlEncodedFormEntity(
                        nvps,
                        "UTF-8"
                    );
                } catch (final UnsupportedEncodingException uee) {
                    throw new SdsException(uee);
                }
            }
        }

        @Override
        public final HttpUriRequest createRequest(final String url) {

            final HttpPost postRequest = new HttpPost(url);

            // The same entity object is attached to every request this handler creates.
            if (this.entity != null) {
                postRequest.setEntity(this.entity);
            }

            // Always accept gzip.
            postRequest.addHeader("Accept-Encoding", "gzip");

            return postRequest;
        }

        /**
         * Same gzip detection and buffering as GetRequestBuilder.
         */
        @Override
        public final InputStream openContent(final HttpResponse hr)
            throws IOException {

            // Check for gzip encoding.
            final boolean gzip;
            {
                final Header contentEncoding =
                    hr.getFirstHeader("Content-Encoding");
                if (contentEncoding != null) {
                    gzip = contentEncoding.getValue().equalsIgnoreCase("gzip");
                }
                else {
                    gzip = false;
                }
            }

            // Open the content stream.
            final InputStream result;
            {
                final InputStream rawStream = hr.getEntity().getContent();

                final InputStream wrappedContent;
                if (gzip) {
                    wrappedContent = new GZIPInputStream(rawStream);
                }
                else {
                    wrappedContent = rawStream;
                }

                result = new BufferedInputStream(
                    wrappedContent,
                    8192
                );
            }

            return result;
        }

        @Override
        public final boolean isSuccess(final StatusLine sl) {
            return sl.getStatusCode() == HttpStatus.SC_OK;
        }

        /**
         * Set by the constructors and read by createRequest. It is public, so it can be replaced
         * before a request is built.
         */
        public HttpEntity entity;
    }

    /**
     * Per-thread HttpClient override.
     */
    public static final ThreadLocal<HttpClient>
        threadClient = new ThreadLocal<HttpClient>();

    /**
     * Shared http client object for the entire process.
     */
    public static volatile HttpClient sharedClient = null;

    /**
     * Useful for determining status code after an exception is thrown by fetch.
     */
    public static final ThreadLocal<Integer>
        lastStatusCode = new ThreadLocal<Integer>();

    /**
     * Request interceptors.
     */
    public static final ArrayList<RequestParams>
        interceptors = new ArrayList<RequestParams>();

    /**
     * Load a byte[].
     *
     * @param url       URL to get.
     * @param handler   An optional handler.
     *
     * @return          A byte[].
     */
    public static byte[] fetchBytes(final String url,
                                    final ResponseHandler handler)
        throws SdsException {

        // Starts at 4096 bytes and grows as fetchInto writes. Closing a ByteArrayOutputStream has
        // no effect on its contents.
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream(4096);

            HttpRequests.fetchInto(url, baos, handler);
            return baos.toByteArray();

        } finally {
            StreamUtils.closeQuietly(baos);
        }
    }

    /**
     * Fetch a String at the specified URL.
     *
     * @param url       URL to get.
     * @param encoding  Character encoding of the response.
     * @param handler   An optional handler.
     *
     * @return The fetched string.
     */
    static public String fetchString(final String url,
                                     final String encoding,
                                     final ResponseHandler handler)
        throws SdsException {

        // The whole body is read before decoding, so multi-byte characters split across network
        // reads still decode correctly.
        final byte[] data = HttpRequests.fetchBytes(url, handler);

        try {
            return new String(data, encoding);

        } catch (final UnsupportedEncodingException uee) {
            throw new SdsException(
                "Unsupported encoding: " + encoding,
                (Throwable) uee
            );
        }
    }

    /**
     * Returns the calling thread's client if one is set, else the shared one.
     */
    public static HttpClient getHttpClient() {
        // See if the caller already cached a request-thread-specific instance.
        final Object o = HttpRequests.threadClient.get();
        // A client set in threadClient for this thread takes precedence, and the shared client is
        // then neither read nor built.
        if (o != null) {
            // Nothing else to do.
            return (HttpClient) o;
        }

        // The unlocked read is the fast path, and the second read under the class lock stops two
        // threads from both building a client. The volatile field makes the finished client
        // visible to all threads.
        if (HttpRequests.sharedClient == null) {
            synchronized (HttpRequests.class) {
                // Settings below are HTTP/1.1, UTF-8, a 7000 ms connect timeout and a 30000 ms
                // read timeout. They also set 8192-byte socket buffers, no stale-connection check
                // before reuse, and redirects followed automatically.
                if (HttpRequests.sharedClient == null) {

                    // Create the HTTP "parameters."
                    final HttpParams params = new BasicHttpParams();
                    {
                        // Use HTTP/1.1.
                        HttpProtocolParams.setVersion(
                            params,
                            HttpVersion.HTTP_1_1
                        );

                        // Content charset.
                        HttpProtocolParams.setContentCharset(
                            params,
                            "UTF-8"
                        );

                        // Disable stale connection checking.
                        HttpConnectionParams.setStaleCheckingEnabled(
                            params,
                            false
                        );

                        // Network connect timeout parameter.
                        HttpConnectionParams.setConnectionTimeout(
                            params,
                            7000
                        );

                        // Time to wait for data.
                        HttpConnectionParams.setSoTimeout(
                            params,
                            30000
                        );

                        // Set the socket buffer size.
                        HttpConnectionParams.setSocketBufferSize(
                            params,
                            8192
                        );

                        // TCP_NODELAY sends small writes at once instead of waiting to coalesce
                        // them.
                        HttpConnectionParams.setTcpNoDelay(
                            params,
                            true
                        );

                        // Transparently say yes to redirects.
                        HttpClientParams.setRedirecting(
                            params,
                            true
                        );
                    }

                    // Create the connection manager registry.
                    final SchemeRegistry schemeRegistry = new
                        SchemeRegistry();
                    {
                        // Only http and https are registered, with 80 and 443 as default ports.
                        // URLs with any other scheme fail on execute and are wrapped in
                        // SdsException.
                        schemeRegistry.register(new Scheme(
                            "http",
                            PlainSocketFactory.getSocketFactory(),
                            80
                        ));
                        schemeRegistry.register(new Scheme(
                            "https",
                            SSLSocketFactory.getSocketFactory(),
                            443
                        ));
                    }

                    // Create the connection manager.
                    final ClientConnectionManager connexionMgr = new
                        ThreadSafeClientConnManager(
                        params,
                        schemeRegistry
                    );

                    // Finally create the object.
                    HttpRequests.sharedClient = new DefaultHttpClient(
                        connexionMgr,
                        params
                    );
                }
            }
        }

        return HttpRequests.sharedClient;
    }

    /**
     * Load a byte[].
     *
     * @param url           URL to get.
     * @param wrtStream     Output stream.
     * @param handler       An optional handler.
     */
    public static void fetchInto(final String url,
                                 final ByteArrayOutputStream wrtStream,
                                 ResponseHandler handler)
        throws SdsException {

        // Reset the status code.
        final ThreadLocal<Integer> tli = HttpRequests.lastStatusCode;
        // Zero means no response arrived; it stays 0 if the request fails before a status line,
        // for example on a connect timeout.
        tli.set(0);

        // Create a default handler if the caller did not provide one.
        if (handler == null) {
            // A null handler means a plain GET that accepts gzip.
            handler = new GetRequestBuilder();
        }

        HttpUriRequest req = null;

        InputStream is = null;
        try {
            // Populate the request details based on the method type.
            req = handler.createRequest(url);

            final List<HttpRequests.RequestParams> interceptors =
                HttpRequests.interceptors;

            if (!interceptors.isEmpty() && "GET".equals(req.getMethod())) {
                for (final HttpRequests.RequestParams ri :
                    interceptors) {

                    // Intercepted GET requests are not supported.
                    throw new NullPointerException();
                }
            }

            else {
                // Execute the HTTP request.
                final HttpResponse hr = (HttpRequests.getHttpClient()
                    .execute(req));

                final StatusLine sl = hr.getStatusLine();

                final int statusCode = sl.getStatusCode();

                // Update the last status code in case we fail below and the
                // caller wants to extract the code.
                tli.set(statusCode);

                // A rejected status throws before the body is opened; the caller can still read
                // the code, such as 404, from lastStatusCode.
                if (!handler.isSuccess(sl)) {
                    sl.getReasonPhrase();
                    throw new HttpStatusException(
                        url,
                        statusCode
                    );
                }

                is = handler.openContent(hr);
                // The body is copied in full into the caller's stream. On an I/O error, bytes
                // already written stay in wrtStream.
                StreamUtils.copy(is, wrtStream);

                // Cleanup connection resources.
                final HttpEntity entity = hr.getEntity();

                // consumeContent finishes the entity so its connection goes back to the manager
                // for reuse.
                entity.consumeContent();
            }

        } catch (final SdsException se) {
            // abort cancels the request and releases its connection even though the response was
            // not consumed. Errors that are already SdsException keep their own type.
            if (req != null) {
                req.abort();
                req = null;
            }
            throw se;
        } catch (final ClientProtocolException cpe) {
            if (req != null) {
                req.abort();
                req = null;
            }
            // Leave the query string out of the message.
            String shownUrl = url;
            if (shownUrl != null) {
                final int query = shownUrl.indexOf('?');
                if (query >= 0) {
                    shownUrl = shownUrl.substring(0, query);
                }
            }
            throw new SdsException(
                "Failed to access " +
                    shownUrl,
                cpe
            );
        } catch (final Exception e) {
            // Any other failure, such as an I/O error, timeout or unregistered scheme, is aborted
            // and wrapped the same way.
            if (req != null) {
                req.abort();
                req = null;
            }
            // Leave the query string out of the message.
            String shownUrl = url;
            if (shownUrl != null) {
                final int query = shownUrl.indexOf('?');
                if (query >= 0) {
                    shownUrl = shownUrl.substring(0, query);
                }
            }
            throw new SdsException(
                "Failed to access " +
                    shownUrl,
                e
            );
        }
        finally {
            // is is still null when the failure came before openContent, and closeQuietly ignores
            // null and close errors.
            StreamUtils.closeQuietly(is);
        }
    }

}
