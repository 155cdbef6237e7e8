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
        // callJobsearchJobOfferFolderMoveApi: the flag goes out as folderTypeCode and the folder
        // code as deliveryEmployeeCode.
        Call<JobofferFolder> call =
                retrofit.create(JobSearchRestService.class).callJobsearchJobOfferFolderMoveApi(
                        dto.appVersion,
                        dto.memberKey,
                        dto.jobofferManagementNo,
                        dto.bookmarkFlag,
                        dto.folderCode);
        // A new JobofferFolder is handed to execute on each call.
        return new ApiCallAdapter<JobofferFolder>().execute(call, new JobofferFolder());
    }

    /**
     * おすすめ求人をフォルダへ移す (検索結果と同じフォルダ移動 API、担当者コードなし)。
     *
     * @param dto おすすめ求人のフォルダ移動リクエスト
     * @return フォルダ移動結果
     */
    public JobofferFolder addRecommendBookmark(app.bookmark.RecommendRequest dto) {
        Call<JobofferFolder> call =
                retrofit.create(JobSearchRestService.class).callJobsearchJobOfferFolderMoveApi(
                        dto.version, dto.memberId, dto.jobofferManagementNo, dto.folderTypeCode, null);
        return new ApiCallAdapter<JobofferFolder>().execute(call, new JobofferFolder());
    }
}
