/*
 * Sends job offer subscription requests through JobOfferSubscriptionService. Two endpoints take
 * the same four values in the same order: the app version, then the first, second and third codes
 * from SubscriptionRequestDto's getters. Each method creates a fresh service proxy from the
 * injected retrofit. It then returns the ApplicationListResponse that ApiCallAdapter.execute
 * produces from the call and an empty response instance.
 */
package app.network;

import app.api.ApiCallAdapter;

import app.contracts.ApplicationListResponse;

import jp.co.solnevan.agent.pdt.android.network.service.JobOfferSubscriptionService;

import app.dto.request.SubscriptionRequestDto;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 求人情報購読APIクライアント。
 * <p>
 * {@link JobOfferSubscriptionService} の呼び出しを担う。
 * <p>
 * - 通常の購読: {@code subscribe} - {@code callJobOfferSubscriptionApi}<br>
 * - 求人検索からの購読: {@code subscribeJobSearch} - {@code callJobSearchJobOfferSubscriptionApi}
 */
public final class JobOfferSubscriptionClient {

    public final Retrofit retrofit;

    public JobOfferSubscriptionClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * 求人を購読する。
     * <p>
     * 呼び出し先は {@link JobOfferSubscriptionService#callJobOfferSubscriptionApi}。
     *
     * @param requestDto 購読登録リクエスト
     * @return 購読登録結果
     */
    public ApplicationListResponse subscribe(SubscriptionRequestDto requestDto) {
        // Arguments are positional, so reordering the code getters would send each code under a
        // different service parameter.
        Call<ApplicationListResponse> call =
                retrofit.create(JobOfferSubscriptionService.class).callJobOfferSubscriptionApi(
                        requestDto.getAppVersion(),
                        requestDto.getFirstCode(),
                        requestDto.getSecondCode(),
                        requestDto.getThirdCode());
        return new ApiCallAdapter<ApplicationListResponse>().execute(call, new ApplicationListResponse());
    }

    /**
     * 求人検索結果から求人を購読する。
     * <p>
     * 呼び出し先は {@link JobOfferSubscriptionService#callJobSearchJobOfferSubscriptionApi}。
     *
     * @param requestDto 購読登録リクエスト
     * @return 購読登録結果
     */
    public ApplicationListResponse subscribeJobSearch(SubscriptionRequestDto requestDto) {
        // Uses the same mapping as subscribe and differs only in the service method, so a change
        // to the request's shape must be made in both.
        Call<ApplicationListResponse> call =
                retrofit.create(JobOfferSubscriptionService.class).callJobSearchJobOfferSubscriptionApi(requestDto.getAppVersion(), requestDto.getFirstCode(), requestDto.getSecondCode(), requestDto.getThirdCode());
        return new ApiCallAdapter<ApplicationListResponse>().execute(call, new ApplicationListResponse());
    }
}
