/*
 * Delivers the contact CA details on the default EventBus as a ContactCaEvent, taken either from a
 * cached response or from an asynchronous Retrofit call. requestContactCa asks isCacheExpired
 * first. If nothing is cached or the cache is two hours old, it enqueues the call with an
 * SdsRefreshCallback; otherwise it stamps the cached response with postTime and posts it at once.
 * updateCache stores a response, with its fetch time, only when that response passes validation.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import analytics.ResponseStatus;
import app.contracts.ContactAgentResponse;
import app.network.NonAppliedClient;
import request.ContactCARequest;
import app.net.StringUtils;

import jp.co.solnevan.agent.pdt.android.network.service.ContactCARestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class ContactCaRepository {
    public final NonAppliedClient api;
    public ContactAgentResponse cachedResult;
    /**
     * The constructor does not set this. requestContactCa reads it to get the app version sent
     * with the request.
     */
    public Context context;

    public ContactCaRepository(NonAppliedClient api) {
        this.api = api;
    }

    // API経由で担当CA情報を取得する (Rxなし)
    public synchronized void requestContactCa(final long postTime, String authKey) {
        ContactCARequest request = new ContactCARequest();
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        request.caId = authKey;

        if (isCacheExpired()) {
            ContactAgentResponse initialResponse = new ContactAgentResponse();
            SdsRefreshCallback myCallback = new SdsRefreshCallback(this, initialResponse, postTime, request);

            // Repository自身がAPIを呼び出し、自分のカスタムコールバックを渡す
            Call<ContactAgentResponse> call = api.retrofit.create(ContactCARestService.class)
                    .callContactCAApi(request.appVersion, request.caId);
            call.enqueue(myCallback);

        } else {
            // キャッシュがあれば即座にイベントを投稿
            ContactAgentResponse cachedResult = this.cachedResult;
            // The cached object itself is stamped and posted, so the posted event carries this
            // request's postTime rather than the time from an earlier request.
            cachedResult.timestamp = postTime;
            EventBus.getDefault().post(new ContactCaEvent(cachedResult));
        }
    }

    /**
     * The cache is expired when nothing is cached or when at least 7,200,000 ms have passed since
     * contactCAGetTimeStamp. A response stored 7,199,999 ms ago still counts as fresh.
     */
    public boolean isCacheExpired() {
        ContactAgentResponse caData = this.cachedResult;
        if (null == caData) {
            return true;
        }
        long lastUpdateTime = caData.contactCAGetTimeStamp;
        long now = System.currentTimeMillis();
        // 担当CA情報は2時間以上経過していたら更新する
        return (now - lastUpdateTime) >= (60 * 60 * 1000) * 2;
    }

    /**
     * A response that is not SUCCESS, or that lacks caName or caMail, is dropped, and any previous
     * cache stays in place. result itself must not be null.
     */
    public static void updateCache(ContactCaRepository repository, ContactAgentResponse result) {
        // データ検証
        if (!ResponseStatus.SUCCESS.equals(result.authHeader)
                || StringUtils.isEmpty(result.caName)
                || StringUtils.isEmpty(result.caMail)) {
            return; // 取得に失敗しているか、取得している内容が不十分
        }
        // 取得日時のタイムスタンプをレスポンスに割り当てる
        result.contactCAGetTimeStamp = System.currentTimeMillis();

        // インスタンスの上にキャッシュ結果を持っておく
        repository.cachedResult = result;
    }

    public static final class ContactCaEvent {
        public final ContactAgentResponse result;
        public ContactCaEvent(ContactAgentResponse result) {
            this.result = result;
        }
    }
}
