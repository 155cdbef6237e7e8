/*
 * Runs a Python backend script as a child process and points the app's HTTP clients at it. before
 * keeps one port for the whole JVM, launches the script and waits for its start-up line. It then
 * drains the rest of the output on a daemon thread and publishes the base URL as the system
 * property HttpClientFactory reads. stop kills the process and clears that property. An instance
 * serves either as a class rule or through start and stop. The static helpers sign in through the
 * app's own login API, drive the login screen, and run Robolectric's main looper until a condition
 * holds. idleUntil drains it in real time, and stepUntil advances its clock.
 */
package app.network;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import di.AppComponent;
import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService;
import network.HttpClientFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts stubs/server/server.py on a free port of this machine and points the app's base URL
 * setting (pdt.api.base) at it; a test class holds it as its class rule
 * ({@code @get:ClassRule @JvmStatic val server = StandInServer()}).
 */
public final class StandInServer extends ExternalResource {
    /**
     * The running script, destroyed by stop.
     */
    private Process process;
    /**
     * Tests put this back into the base URL property after pointing clients elsewhere.
     */
    public String baseUrl;

    /**
     * One port for the whole test run: the app keeps some clients from the first application instance of
     * the run (static holders), so every test class's fresh server listens where those clients call.
     */
    private static int port;

    /**
     * Retrofit hands answers to the main thread only where the VM says it is Android's; on this JVM it would
     * call back on OkHttp's threads, so an answer could overtake a screen that registers for it later in the
     * same main-thread turn, which a device never sees. Retrofit reads the VM name once, when the app builds
     * its first client (the main looper is there then); OkHttp reads it first here, as the JVM it runs on.
     */
    private static void answerOnTheMainThread() {
        try {
            // Loading the class is what lets OkHttp settle its platform, so this must come before
            // the property changes below.
            Class.forName("okhttp3.internal.platform.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Left set for the rest of the JVM, since nothing here restores it.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        // Calls before directly, for classes that use @BeforeClass and @AfterClass instead of the
        // rule.
        server.before();
        return server;
    }

    @Override
    protected void before() throws IOException {
        answerOnTheMainThread();
        // Only the first server of the run chooses a port, and later ones reuse it.
        if (port == 0) {
            // Port 0 lets the system pick a free port. The socket is closed before the script
            // binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        // The script path is resolved against the working directory, so tests must run from the
        // directory that holds stubs. stderr is merged so one reader sees all output.
        Process process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(),
                "--port", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Blocks until the script prints its first line, which must be the start-up banner.
        String line = out.readLine();
        // null means the script exited without printing. Any other first line counts as a failed
        // start, and the process is killed.
        if (line == null || !line.contains("stand-in backend on")) {
            process.destroy();
            throw new IOException("stand-in server did not start: " + line);
        }
        // Keeps reading so the server never blocks on a full pipe.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // discard the request log
                }
            } catch (IOException ignored) {
            }
        });
        // Daemon, so the reader never keeps the JVM alive.
        drain.setDaemon(true);
        drain.start();
        baseUrl = "http://127.0.0.1:" + port + "/";
        // Set only after the banner arrives, so clients built from now on call a listening server.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, baseUrl);
        this.process = process;
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        process.destroy();
        try {
            // Waits for the exit, so the next class's server can bind the same port.
            process.waitFor();
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
        // Cleared, so nothing built after stop is pointed at the stopped server.
        System.clearProperty(HttpClientFactory.BASE_URL_PROPERTY);
    }

    /** Logs the stand-in server's user in through the app's own API and keeps the token where the app reads it. */
    public static String signIn() throws IOException {
        // Builds a fresh client on the current base URL property, so a server must already be
        // running.
        String token = new app.network.RetrofitHolder(new HttpClientFactory(null).get()).getRetrofit()
                .create(AuthRestService.class)
                .callLoginApi("1", "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1").execute().body()
                .getAccessToken();
        ((AppComponent) ((PDTApplication) RuntimeEnvironment.getApplication()).getApplicationComponent())
                .accessTokenStoreProvider.get().saveAccessToken(token);
        return token;
    }

    /** Types the login id and password into the login screen the app opens on start and taps ログイン; returns the screen it starts. */
    public static android.content.Intent logInOnScreen(String loginId, String password) throws InterruptedException {
        android.app.Activity login = org.robolectric.Robolectric.buildActivity(jp.co.solnevan.agent.pdt.android.activity.LoginActivity.class,
                new android.content.Intent().putExtra("mode", jp.co.solnevan.agent.pdt.android.activity.LoginActivity.LoginMode.OnAppStart)).setup().get();
        ((android.widget.EditText) login.findViewById(jp.co.solnevan.agent.pdt.android.R.id.edittext_login_id)).setText(loginId);
        ((android.widget.EditText) login.findViewById(jp.co.solnevan.agent.pdt.android.R.id.edittext_login_password)).setText(password);
        // The click starts the login. The next screen appears only after the answer arrives on the
        // main looper.
        login.findViewById(jp.co.solnevan.agent.pdt.android.R.id.button_login).performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        // Assigns inside the condition because getNextStartedActivity takes the intent off the
        // queue, so it can be read only once.
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the API answers on a background thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up 15 seconds after the call.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs posted main-thread work, then sleeps so background threads can deliver their
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last delivery posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock (the main screen's Compose indicators never let the looper go idle) until the condition holds. */
    public static void stepUntil(BooleanSupplier condition, Supplier<?> state) throws InterruptedException {
        // At most 300 steps of 50 ms on the looper clock, 15 seconds in all. Each step also sleeps
        // so real background threads can progress.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // state is evaluated only on timeout, to show what had been reached.
        throw new AssertionError("timed out: " + state.get());
    }
}
