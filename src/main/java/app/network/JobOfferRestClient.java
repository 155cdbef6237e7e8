package app.network;

import app.api.ApiCallAdapter;

import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import app.contracts.RecommendResponse;

import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService;

import request.BookmarkCancelRequest;
import request.JobofferListRequestDto;
import request.JobofferRecommendRequestDto;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Each method creates its own JobofferRestService proxy and hands a new response object to
 * execute, so calls share no state.
 */
public final class JobOfferRestClient {

    public final Retrofit retrofit;

    public JobOfferRestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public JobofferListResponse list(JobofferListRequestDto dto) {
        // There are ten positional arguments; their order must follow callJobofferListApi exactly,
        // including the paging pair offset then limit.
        Call<JobofferListResponse> call =
                retrofit.create(JobofferRestService.class)
                        .callJobofferListApi(
                                dto.token,
                                dto.appVersion,
                                dto.osVersion,
                                dto.memberId,
                                dto.folderType,
                                dto.sortType,
                                dto.offset,
                                dto.limit,
                                dto.conditionId,
                                dto.keyword);
        return new ApiCallAdapter<JobofferListResponse>().execute(call, new JobofferListResponse());
    }

    public RecommendResponse recommend(JobofferRecommendRequestDto dto) {
        // The paging order here is also offset then limit, after recommendType.
        Call<RecommendResponse> call =
                retrofit.create(JobofferRestService.class)
                        .callJobofferRecommendApi(
                                dto.token,
                                dto.appVersion,
                                dto.osVersion,
                                dto.memberId,
                                dto.recommendType,
                                dto.offset,
                                dto.limit);
        return new ApiCallAdapter<RecommendResponse>().execute(call, new RecommendResponse());
    }

    public JobofferFolder folderMove(BookmarkCancelRequest dto) {
        Call<JobofferFolder> call =
                retrofit.create(JobofferRestService.class).callJobofferFolderMoveApi(dto.token, dto.appVersion, dto.osVersion, dto.memberId);
        return new ApiCallAdapter<JobofferFolder>().execute(call, new JobofferFolder());
    }
}
