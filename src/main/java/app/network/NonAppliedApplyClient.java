package app.network;

import app.api.ApiCallAdapter;

import app.contracts.JobofferResultResponse;

import jp.co.solnevan.agent.pdt.android.network.service.JobofferNonAppliedService;

import request.ApplyNotRequestDto;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 非応募アクションAPIクライアント。
 * <p>
 * {@link JobofferNonAppliedService#callJobofferApplyNot} の呼び出しを担う。
 * <p>
 * - 非応募アクションの送信: {@code applyNonApplied} - {@code callJobofferApplyNot}<br>
 */
public final class NonAppliedApplyClient {

    public final Retrofit retrofit;

    public NonAppliedApplyClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * 非応募アクションを送信する。
     * <p>
     * 呼び出し先は {@link JobofferNonAppliedService#callJobofferApplyNot}。
     *
     * @param requestDto 非応募アクションリクエスト
     * @return 非応募アクション結果
     */
    public JobofferResultResponse applyNonApplied(ApplyNotRequestDto requestDto) {
        // The order must match the parameters of callJobofferApplyNot: the ids go out as
        // jobofferManagementNo and the keyword as applyNotComment.
        Call<JobofferResultResponse> call =
                retrofit.create(JobofferNonAppliedService.class).callJobofferApplyNot(
                        requestDto.appVersion,
                        requestDto.accessToken,
                        requestDto.applyIds,
                        requestDto.keyword
                );
        // A new JobofferResultResponse is handed to execute on each call.
        return new ApiCallAdapter<JobofferResultResponse>().execute(call, new JobofferResultResponse());
    }
}
