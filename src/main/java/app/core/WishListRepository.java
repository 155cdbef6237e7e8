/*
 * Fetches the wish-list recommendation settings for a key. fetchWishList builds a JobSearchRequest
 * with the app's version code and creates the WishListRestService from the client's Retrofit
 * instance. It then hands the call, with an empty RecommendSettingsResponse, to
 * ApiCallAdapter.execute and returns whatever execute returns. The constructor leaves context
 * unset, and fetching reads it for the version code.
 */
package app.core;

import android.content.Context;

import app.api.ApiCallAdapter;
import app.contracts.RecommendSettingsResponse;
import app.network.WorkCareerClient;
import app.requests.JobSearchRequest;

import jp.co.solnevan.agent.pdt.android.network.service.WishListRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class WishListRepository {
    public final WorkCareerClient api;
    public Context context;

    public WishListRepository(WorkCareerClient api) {
        this.api = api;
    }

    public RecommendSettingsResponse fetchWishList(String key) {
        JobSearchRequest request = new JobSearchRequest();
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        request.key = key;

        Call<RecommendSettingsResponse> call = api.retrofit.create(WishListRestService.class).callWishListApi(request.appVersion, request.key);
        ApiCallAdapter<RecommendSettingsResponse> adapter = new ApiCallAdapter<>();

        RecommendSettingsResponse result = new RecommendSettingsResponse();
        return adapter.execute(call, result);
    }
}
