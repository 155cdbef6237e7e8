/*
 * Sends one form-encoded HTTP request per execute call on a background thread and reports a status
 * code on the main thread. Callers set the public fields before calling execute. run then builds
 * the query or body from encodeParams, checks the response code, reads the whole body, and stores
 * the parsed object in result before the status is posted, so a listener can read result inside
 * onStatus.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.Pair;

/**
 * 1 件の HTTP リクエストをバックグラウンドで送り, 応答本文を {@link #parser} で解析して, 結果の状態を
 * メインスレッドで {@link #callback} に知らせる. params はフォーム (application/x-www-form-urlencoded) として,
 * method が "post" なら本文に, それ以外はクエリに付ける.
 */
public final class HttpTask<T> {

    /** 正常 (応答を解析できた) */
    public static final int STATUS_OK = 0;
    /** 接続・送受信できなかった */
    public static final int STATUS_CONNECTION_ERROR = -101;
    /** 応答本文が空 */
    public static final int STATUS_EMPTY_RESPONSE = -102;
    /** 応答本文を解析できなかった */
    public static final int STATUS_PARSE_ERROR = -104;
    /** HTTP のエラー応答 (2xx 以外) */
    public static final int STATUS_HTTP_ERROR = -105;

    /**
     * A single thread shared by every HttpTask, so requests run one at a time in the order execute
     * was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** 応答本文の解析 */
    public interface Parser<T> {
        T parse(String body);
    }

    /** 結果の状態 (STATUS_*) を受け取る */
    public interface Listener<T> {
        void onStatus(int status);
    }

    public String method = "get";
    public String requestCharset = "UTF-8";
    public String responseCharset = "UTF-8";
    public Context context;
    public Listener<T> callback;
    public Parser<T> parser;
    public List<Pair> params;
    /** 解析結果 (解析できなかったときは null) */
    public T result;

    /** urls の先頭に送る */
    public void execute(final String[] urls) {
        // This Handler is bound to the main looper whatever thread calls execute, so onStatus
        // always runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            // Only the first URL is sent; any further entries are ignored.
            final int status = run(urls[0]);
            if (callback != null) {
                handler.post(() -> callback.onStatus(status));
            }
        });
    }

    private int run(String url) {
        HttpURLConnection connection = null;
        try {
            final String form = encodeParams();
            // Any method other than "post", in any case, is sent as GET.
            final boolean post = "post".equalsIgnoreCase(method);
            if (!post && !form.isEmpty()) {
                // For GET the form goes into the query, joined with & when the URL already has
                // one. For example, path?a=1 plus b=2 becomes path?a=1&b=2.
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + requestCharset);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(requestCharset));
                }
            }
            final int code = connection.getResponseCode();
            // Any code outside 200–299, including redirects, returns here before the body is read.
            if (code < 200 || code >= 300) {
                return STATUS_HTTP_ERROR;
            }
            final String body;
            try (InputStream in = connection.getInputStream()) {
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                final byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                // The body is decoded only after all bytes are collected, so a multibyte character
                // split across 4096-byte chunks stays intact.
                body = buffer.toString(responseCharset);
            }
            if (body.isEmpty()) {
                return STATUS_EMPTY_RESPONSE;
            }
            result = parser != null ? parser.parse(body) : null;
            // With no parser, result is null and the status is still OK. With a parser, a null
            // parse result counts as a parse error.
            return parser != null && result == null ? STATUS_PARSE_ERROR : STATUS_OK;
        } catch (IOException e) {
            // Covers failure to connect, write or read, and an unknown charset name, because
            // UnsupportedEncodingException is an IOException.
            return STATUS_CONNECTION_ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodeParams() throws IOException {
        final StringBuilder form = new StringBuilder();
        if (params != null) {
            for (final Pair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are URL-encoded with requestCharset, so a space becomes +. A
                // null value becomes an empty one, as in "k=".
                form.append(URLEncoder.encode(String.valueOf(pair.first), requestCharset)).append('=')
                        .append(URLEncoder.encode(pair.second == null ? "" : String.valueOf(pair.second), requestCharset));
            }
        }
        return form.toString();
    }
}
