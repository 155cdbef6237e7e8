package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import network.HttpClientFactory;

/**
 * Starts stubs/server/server.py on a free port and points the app's base URL setting at it; runs the
 * main looper until the app's asynchronous API answer has arrived.
 */
public final class LoginServer {
    private final Process process;
    private final String baseUrl;

    private LoginServer(Process process, String baseUrl) {
        this.process = process;
        this.baseUrl = baseUrl;
    }

    public static LoginServer start() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(),
                "--port", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.contains("stand-in backend on")) {
            process.destroy();
            throw new IOException("stand-in server did not start: " + line);
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // the request log
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        String baseUrl = "http://127.0.0.1:" + port + "/";
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, baseUrl);
        return new LoginServer(process, baseUrl);
    }

    public void stop() {
        process.destroy();
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY);
    }

    /** The one-time password the server last mailed to this address. */
    public String lastMailBody(String email) throws IOException {
        URL url = new URL(baseUrl + "stub/outbox?email=" + URLEncoder.encode(email, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int at = json.lastIndexOf("\"body\"");
            int start = json.indexOf('"', json.indexOf(':', at) + 1) + 1;
            return json.substring(start, json.indexOf('"', start));
        }
    }

    /** Runs the main looper until the condition holds (the API answers on a background thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
