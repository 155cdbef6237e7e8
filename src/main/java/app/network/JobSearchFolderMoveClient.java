package app.network;

import app.api.ApiCallAdapter;

import app.contracts.JobofferFolder;

import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService;

import request.BookmarkRequest;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 求人検索含むフォルダ移動APIクライアント。
 * <p>
 * {@link JobSearchRestService#callJobsearchJobOfferFolderMoveApi} の呼び出しを担う。
 */
public final class JobSearchFolderMoveClient {

    public final Retrofit retrofit;

    public JobSearchFolderMoveClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * フォルダ移動をする。
     * <p>
     * 呼び出し先は {@link JobSearchRestService#callJobsearchJobOfferFolderMoveApi}。
     *
     * @param dto フォルダ移動リクエスト
     * @return フォルダ移動結果
     */
    public JobofferFolder moveFolder(BookmarkRequest dto) {
        // The arguments are positional and must follow the parameter order of
        // callJobsearchJobOfferFolderMoveApi, with moveItems last.
        Call<JobofferFolder> call =
                retrofit.create(JobSearchRestService.class).callJobsearchJobOfferFolderMoveApi(
                        dto.token,
                        dto.appVersion,
                        dto.osVersion,
                        dto.memberId,
                        dto.moveItems);
        // A new JobofferFolder is handed to execute on each call.
        return new ApiCallAdapter<JobofferFolder>().execute(call, new JobofferFolder());
    }
}
