/*
 * Drives the app's HTTP stack end to end against a local Python backend that runs for the whole
 * class. Each test builds a fresh Retrofit through RetrofitHolder and HttpClientFactory and
 * usually logs in first for a live token. It then drives one client or service: listing and moving
 * offers, counting bookmarks through an EventBus-delivered callback, reading notice settings
 * through ApiCaller, listing mail, registering interview times, an Observable call, and applying
 * to or declining offers. Failures are checked in the shapes the app maps them to: HTTP 403 or 400
 * with the server's message code, or NETWORK_ERROR for an unreachable host. Tests change server
 * state, so each compares with counts it reads itself.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import analytics.ResponseStatus;
import app.api.ApiCaller;
import app.api.ApiResult;
import app.api.ResponseMessages;
import app.api.ResultMessages;
import org.robolectric.RuntimeEnvironment;
import app.contracts.ApplicationListResponse;
import app.contracts.BookmarkCountResponse;
import app.contracts.JobofferResultResponse;
import app.dto.request.SubscriptionRequestDto;
import request.ApplyNotRequestDto;
import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import app.contracts.LoginResult;
import app.contracts.MailSettingResponse;
import app.usecase.delegate.ThrowableToErrorResult;
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService;
import app.core.PostDtoTask;
import app.api.ApiResultType;
import app.dto.request.CaInterviewScheduleRequest;
import app.dto.request.MailListRequestDto;
import app.mail.CaInterviewScheduleRegisterResponseDto;
import app.mail.MailListResponseDto;
import app.mail.PushNotificationSettings;
import app.remote.CaInterviewScheduleClient;
import app.remote.MailClient;
import jp.co.solnevan.agent.pdt.android.data.network.service.SettingRestService;
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService;
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService;
import network.HttpClientFactory;
import request.BookmarkCancelRequest;
import request.JobofferListRequest;
import retrofit2.Retrofit;

/**
 * The app's network layer (HttpClientFactory, RetrofitHolder, the REST services, the API clients and
 * ApiCallAdapter / ApiCallback / ApiCaller) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
    /**
     * One version string is sent as the app version by every request built here.
     */
    private static final String VERSION = "1";
    /**
     * One process serves every test in the class, so bookmarks, applications and declines made by
     * one test are seen by the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // start also sets the base URL property to this server, so clients built afterwards call
        // it.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Retrofit retrofit() {
        // A new client per call picks up the current base URL property. The unreachable-server
        // test changes that property just before calling this.
        return new RetrofitHolder(new HttpClientFactory(null).get()).getRetrofit();
    }

    private static String login(Retrofit retrofit) throws IOException {
        // Runs synchronously on the test thread through execute, unlike the enqueued calls below.
        LoginResult result = retrofit.create(AuthRestService.class)
                .callLoginApi(VERSION, "taro.yamada@example.jp", "Taro2026pass", "device-1", "1", "1")
                .execute().body();
        assertNotNull(result);
        // Result code 2 is the value these tests take as a successful login.
        assertEquals("2", result.getLoginAuthenticationResultCode());
        // Later requests send this token as their session.
        return result.getAccessToken();
    }

    /**
     * Offset 0 and count 20 ask for the first page. The tests read folder 0 as the offers sent and
     * folder 2 as the offers applied to.
     */
    private static JobofferListRequest listRequest(String accessToken, String folderType) {
        JobofferListRequest request = new JobofferListRequest();
        request.versionCode = VERSION;
        request.accessToken = accessToken;
        request.offset = 0;
        request.count = 20;
        request.folderType = folderType;
        request.order = "1";
        return request;
    }

    @Test
    public void loginThenListTheOffersTheAgentSent() throws IOException {
        Retrofit retrofit = retrofit();
        String token = login(retrofit);
        assertFalse(token.isEmpty());

        // list returns a response object even on failure, with the outcome in authHeader and
        // errorType rather than an exception.
        JobofferListResponse list = new JobOfferRestClient(retrofit).list(listRequest(token, "0"));

        assertEquals(ResponseStatus.SUCCESS, list.authHeader);
        assertEquals(200, list.errorType);
        assertFalse(list.jobofferList.isEmpty());
        // The reported total equals the page size returned, so the sent folder holds at most 20
        // offers here.
        assertEquals(list.jobofferCount, list.jobofferList.size());
    }

    /** The folder move sends its folder code, and the async callback hands the new count on. */
    @Test
    public void movedOfferIsCountedAsBookmarkedThroughTheAsyncCallback() throws Exception {
        Retrofit retrofit = retrofit();
        String token = login(retrofit);
        JobOfferRestClient client = new JobOfferRestClient(retrofit);
        // The first sent offer is the one moved.
        String no = client.list(listRequest(token, "0")).jobofferList.get(0).jobofferManagementNo;
        // The count is taken before the move, so the check holds whatever earlier tests left
        // bookmarked.
        int before = countBookmarks(retrofit, token, 1L);

        BookmarkCancelRequest move = new BookmarkCancelRequest();
        move.versionCode = VERSION;
        move.accessToken = token;
        move.jobofferManagementNo = no;
        // Folder code 1 is the move that the bookmark count below then reflects.
        move.folderTypeCode = "1";
        JobofferFolder moved = client.folderMove(move);

        assertEquals(ResponseStatus.SUCCESS, moved.authHeader);
        // Exactly one more than before, e.g. 3 becomes 4. Request ids 1 and 2 keep the two count
        // answers apart.
        assertEquals(before + 1, countBookmarks(retrofit, token, 2L));
    }

    /**
     * The answer to a request enqueued with PostDtoTask reaches the receiver as a
     * BookmarkCountResponse event on the default EventBus.
     */
    private static int countBookmarks(Retrofit retrofit, String token, long requestId) throws InterruptedException {
        BookmarkCountReceiver receiver = new BookmarkCountReceiver();
        // Registered before the request is enqueued, so the event cannot arrive unheard.
        EventBus.getDefault().register(receiver);
        try {
            retrofit.create(JobofferRestService.class).callBookmarkJobOfferCountApi(VERSION, token)
                    .enqueue(new PostDtoTask(new BookmarkCountResponse(), requestId));
            // The answer comes on the main thread, as on a device.
            StandInServer.idleUntil(() -> receiver.done.getCount() == 0);
        } finally {
            // Unregistered even on a timeout, so a stale receiver never catches a later call's
            // event.
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals(ResponseStatus.SUCCESS, receiver.response.authHeader);
        // The requestId given to PostDtoTask comes back as the response's timestamp, tying the
        // event to this call.
        assertEquals(requestId, receiver.response.timestamp);
        return receiver.response.bookmarkJobofferCount;
    }

    public static final class BookmarkCountReceiver {
        /**
         * Counted down once by the event, and polled by idleUntil.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile so the write in onEvent is seen by the polling thread whichever thread delivers
         * the event.
         */
        volatile BookmarkCountResponse response;

        @Subscribe
        public void onEvent(BookmarkCountResponse response) {
            this.response = response;
            done.countDown();
        }
    }

    /** A session the server does not know answers 403; its message reaches the response for the re-login dialog. */
    @Test
    public void unknownTokenIsAnHttp403CarryingTheServersMessage() {
        // No login: the token is one the server never issued.
        JobofferListResponse list = new JobOfferRestClient(retrofit()).list(listRequest("no-such-token", "0"));

        assertEquals(ResponseStatus.HTTP_ERROR, list.authHeader);
        assertEquals(403, list.errorType);
        // The message code is set at the top level and also kept on the first entry of the message
        // list.
        assertEquals("pdtapi_0000_1001", list.messageCode);
        assertEquals("pdtapi_0000_1001", list.messageList.get(0).messageCode);
    }

    @Test
    public void unreachableServerIsANetworkError() throws IOException {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves that port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // New clients now target the closed port. finally restores the server's URL so later tests
        // reach it again.
        System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        JobofferListResponse list;
        try {
            list = new JobOfferRestClient(retrofit()).list(listRequest("any", "0"));
        } finally {
            System.setProperty(HttpClientFactory.BASE_URL_PROPERTY, server.baseUrl);
        }

        // A refused connection comes back as NETWORK_ERROR on the response instead of an exception
        // thrown from list.
        assertEquals(ResponseStatus.NETWORK_ERROR, list.authHeader);
    }

    @Test
    public void noticeSettingsReadAfterLoginAndForbiddenWithoutIt() throws IOException {
        Retrofit retrofit = retrofit();
        SettingRestService settings = retrofit.create(SettingRestService.class);

        // Each ApiCaller gets its own request time (5 and 6), which the result carries back.
        ApiResult<PushNotificationSettings> ok =
                new ApiCaller(5L).executeForResult(settings.callGetNoticeConfig(VERSION, login(retrofit)));
        ApiResult<PushNotificationSettings> denied =
                new ApiCaller(6L).executeForResult(settings.callGetNoticeConfig(VERSION, "no-such-token"));

        assertTrue(ok instanceof ApiResult.Success);
        // A successful body carries the mail push notification flag.
        assertNotNull(((ApiResult.Success<PushNotificationSettings>) ok).getBody().getMailPushNotificationFlag());
        // ResultMessages counts this 403 answer as forbidden.
        assertTrue(ResultMessages.INSTANCE.isForbidden(denied));
        assertEquals(6L, denied.getRequestTime());
        // The failure is an HttpError that keeps the server's message list.
        assertEquals("pdtapi_0000_1001",
                ((ApiResult.Failure.HttpError) denied).getMessages().getMessageList().get(0).getMessageCode());
    }

    @Test
    public void mailListOfTheLoggedInUser() throws IOException {
        Retrofit retrofit = retrofit();
        // The version is not a constructor argument and is set afterwards through setText.
        MailListRequestDto request = new MailListRequestDto(login(retrofit), 0, 20, "0", "1");
        request.setText(VERSION);

        // MailClient reports the outcome in apiResult and status on the DTO rather than throwing.
        MailListResponseDto mails = new MailClient(retrofit).getMailList(request);

        assertEquals(ApiResultType.SUCCESS, mails.getApiResult());
        assertEquals(200, mails.getStatus());
        assertFalse(mails.getMailList().isEmpty());
        // As with offers, the reported total equals the page returned.
        assertEquals(mails.getMailCount(), mails.getMailList().size());
    }

    /** The schedule request goes out field by field; a time range the server refuses comes back as its 400 message. */
    @Test
    public void interviewScheduleRegisteredOrRefusedWithTheServersMessage() throws IOException {
        Retrofit retrofit = retrofit();
        String token = login(retrofit);
        CaInterviewScheduleClient client = new CaInterviewScheduleClient(retrofit);

        // Same date with the times in order and then reversed: 10:00 to 11:00 is registered, and
        // 11:00 to 10:00 is refused.
        CaInterviewScheduleRegisterResponseDto ok = client.registerCaInterviewSchedule(schedule(token, "10:00", "11:00"));
        CaInterviewScheduleRegisterResponseDto refused = client.registerCaInterviewSchedule(schedule(token, "11:00", "10:00"));

        assertEquals(ApiResultType.SUCCESS, ok.getApiResult());
        assertEquals("1", ok.getCaInterviewInputCompFlg());
        assertEquals(ApiResultType.HTTP_ERROR, refused.getApiResult());
        assertEquals(400, refused.getStatus());
        assertEquals("pdtapi_0031_1001", refused.getMessageList().get(0).getMessageCode());
        // errorMessage returns the server's own text for the refusal, not the "default" string
        // passed in.
        assertEquals("面談の候補日時を正しく入力してください。", ResponseMessages.INSTANCE.errorMessage(
                RuntimeEnvironment.getApplication(), refused, "default"));
    }

    /**
     * Only the first candidate date and its time range are filled.
     */
    private static CaInterviewScheduleRequest schedule(String token, String from, String to) {
        CaInterviewScheduleRequest request = new CaInterviewScheduleRequest();
        request.setAppVersion(VERSION);
        request.setAccessToken(token);
        request.setFirstDate("2026/12/24");
        request.setFirstTimeFrom(from);
        request.setFirstTimeTo(to);
        return request;
    }

    /** The Observable services run through the RxJava call adapter; an HTTP error reaches the error mapper with its code. */
    @Test
    public void observableMailSettingFailsOverToAnErrorResponse() throws IOException {
        Retrofit retrofit = retrofit();
        JobSearchRestService service = retrofit.create(JobSearchRestService.class);

        // onErrorReturn turns the error the adapter emits into a MailSettingResponse through
        // ThrowableToErrorResult, so blockingFirst returns a value instead of throwing.
        MailSettingResponse denied = service
                .observableJobSearchConditionMailSettingApi(VERSION, "no-such-token", "1", "2", "1")
                .onErrorReturn(ThrowableToErrorResult.INSTANCE::invoke)
                .blockingFirst();

        assertEquals(ResponseStatus.HTTP_ERROR, denied.authHeader);
        assertEquals(403, denied.errorType);
        assertEquals("pdtapi_0000_1001", denied.messageCode);
    }

    /** Applying sends the token and the offer numbers where the service reads them; the offer then lists as applied. */
    @Test
    public void applyToASentOffer() throws IOException {
        Retrofit retrofit = retrofit();
        String token = login(retrofit);
        // The first sent offer is the one applied to.
        String no = new JobOfferRestClient(retrofit).list(listRequest(token, "0")).jobofferList.get(0).jobofferManagementNo;
        SubscriptionRequestDto request = new SubscriptionRequestDto();
        request.setAppVersion(VERSION);
        // The token goes in the first code and the offer number in the second.
        request.setFirstCode(token);
        request.setSecondCode(no);

        ApplicationListResponse applied = new JobOfferSubscriptionClient(retrofit).subscribe(request);

        assertEquals(ResponseStatus.SUCCESS, applied.authHeader);
        assertEquals("1", applied.applyCompleteFlg);
        assertTrue(applied.appliedList.isEmpty()); // it lists offers applied to before
        boolean listed = false;
        // Scans the applied folder, 2, for the offer just applied to.
        for (JobofferListResponse.JobofferItem item : new JobOfferRestClient(retrofit).list(listRequest(token, "2")).jobofferList) {
            // |= keeps listed true once any item has matched.
            listed |= no.equals(item.jobofferManagementNo);
        }
        assertTrue(listed);
    }

    @Test
    public void declineSentOffersAtOnce() throws IOException {
        Retrofit retrofit = retrofit();
        String token = login(retrofit);
        JobofferListResponse sent = new JobOfferRestClient(retrofit).list(listRequest(token, "0"));
        ApplyNotRequestDto request = new ApplyNotRequestDto();
        request.appVersion = VERSION;
        request.accessToken = token;
        // Two sent offers are joined by a comma. get(1) throws unless at least two are in the sent
        // folder.
        request.applyIds = sent.jobofferList.get(0).jobofferManagementNo + "," + sent.jobofferList.get(1).jobofferManagementNo;
        request.keyword = "勤務地が合わない";

        JobofferResultResponse declined = new NonAppliedApplyClient(retrofit).applyNonApplied(request);

        assertEquals(ResponseStatus.SUCCESS, declined.authHeader);
        // Both offers come back as successful.
        assertEquals(2, declined.successfulJoboffers.size());
        // The sent folder shrinks by exactly two, e.g. 5 offers leaves 3.
        assertEquals(sent.jobofferCount - 2, new JobOfferRestClient(retrofit).list(listRequest(token, "0")).jobofferCount);
    }
}
