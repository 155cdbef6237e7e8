/*
 * Fetches the application status dashboard for a key. fetchDashboard builds a DashboardRequest
 * with the app's version code and creates the DashBoardRestService from the client's Retrofit
 * instance. It then hands the call, with an empty ApplicationStatusResponse, to
 * ApiCallAdapter.execute and returns whatever execute returns. The constructor leaves context
 * unset, and fetching reads it for the version code.
 */
package app.core;

import android.content.Context;

import app.api.ApiCallAdapter;
import app.contracts.ApplicationStatusResponse;
import app.network.RecommendClient;
import app.requests.DashboardRequest;

import jp.co.solnevan.agent.pdt.android.network.service.DashBoardRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class DashboardRepository {
    public final RecommendClient api;
    public Context context;

    public DashboardRepository(RecommendClient api) {
        this.api = api;
    }

    public ApplicationStatusResponse fetchDashboard(String key) {
        DashboardRequest request = new DashboardRequest();
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        request.key = key;

        Call<ApplicationStatusResponse> call = api.retrofit.create(DashBoardRestService.class).callDashBoardApi(request.appVersion, request.key);
        ApiCallAdapter<ApplicationStatusResponse> adapter = new ApiCallAdapter<>();

        ApplicationStatusResponse result = new ApplicationStatusResponse();
        return adapter.execute(call, result);
    }
}
