/*
 * Sends the login request end to end against a local Python backend that runs once for the whole
 * class. The Retrofit service makes the call, LoginResponseCallback turns the answer into a
 * LoginResult, and a lambda stores that result. The test thread then pumps the main looper until
 * the result shows up. One test checks a good login's status, result code, token and echoed
 * request time. The other checks a wrong password's status, its 400 code, the first server message
 * and the empty token.
 */
package app.core;

import app.network.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import analytics.ResponseStatus;
import app.contracts.LoginResult;
import app.network.RetrofitHolder;
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService;
import kotlin.Unit;
import network.HttpClientFactory;

/**
 * The login call as the login screen makes it: login_v2 through LoginResponseCallback against
 * the stand-in backend, and what reaches the screen for a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginResponseCallbackTest {
    /**
     * Shared by both tests; it is started before the first and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * requestTime goes into the callback and comes back on the result, so each test passes a
     * distinct value (42 and 7) to check it.
     */
    private static LoginResult login(String loginId, String password, long requestTime) throws InterruptedException {
        // Written from the callback and read on the test thread by the polling below.
        AtomicReference<LoginResult> received = new AtomicReference<>();
        new RetrofitHolder(new HttpClientFactory(null).get()).getRetrofit().create(AuthRestService.class)
                .callLoginApi("1", loginId, password, "device", "2", "1")
                .enqueue(new LoginResponseCallback(requestTime, result -> {
                    received.set(result);
                    return Unit.INSTANCE;
                }, new LoginResult()));
        // Waits up to 15 seconds, idling the main looper, and fails with an AssertionError if no
        // result arrives.
        StandInServer.idleUntil(() -> received.get() != null);
        return received.get();
    }

    @Test
    public void memberLogsInWithIdAndPassword() throws Exception {
        LoginResult result = login("taro.yamada@example.jp", "Taro2026pass", 42L);
        assertEquals(ResponseStatus.SUCCESS, result.authHeader);
        assertEquals("2", result.getLoginAuthenticationResultCode());
        assertFalse(result.getAccessToken().isEmpty());
        // The screen matches the answer to its request by this time.
        assertEquals(42L, result.timestamp);
    }

    @Test
    public void wrongPasswordBringsTheServersMessage() throws Exception {
        LoginResult result = login("taro.yamada@example.jp", "not-the-password", 7L);
        assertEquals(ResponseStatus.HTTP_ERROR, result.authHeader);
        assertEquals(400, result.errorType);
        assertEquals("ログインIDまたはパスワードが正しくありません。", result.messageList.get(0).message);
        assertTrue(result.getAccessToken().isEmpty());
        assertEquals(7L, result.timestamp);
    }
}
