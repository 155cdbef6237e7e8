/*
 * Runs job offer API calls through Retrofit. Each method builds a JobofferRestService proxy from
 * the shared retrofit and copies request DTO fields into the service's positional parameters. It
 * then hands the Call to ApiCallAdapter.execute along with a newly constructed response object of
 * the expected type, and returns whatever execute yields. updateBookmark goes through folderMove,
 * so the two share one endpoint.
 */
package app.network;

import app.api.ApiCallAdapter;

import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import app.contracts.RecommendResponse;
import app.contracts.SavedJobOfferListResponse;

import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService;

import request.BookmarkCancelRequest;
import request.JobofferListRequest;
import request.JobofferRecommendRequestDto;
import request.MatchingLabelRequest;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class JobOfferRestClient {

    public final Retrofit retrofit;

    public JobOfferRestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public JobofferListResponse list(JobofferListRequest dto) {
        // There are ten positional arguments; their order must follow callJobofferListApi exactly,
        // including the paging pair page then fetchCount. mode goes out as closedFilterFlag and
        // order as sort; the progress filter is not sent.
        Call<JobofferListResponse> call =
                retrofit.create(JobofferRestService.class)
                        .callJobofferListApi(
                                dto.versionCode,
                                dto.accessToken,
                                dto.offset,
                                dto.count,
                                dto.folderType,
                                dto.mode,
                                dto.unReadFilterFlag,
                                dto.labelFilterEnumeration,
                                null,
                                dto.order);
        // The call and a new empty JobofferListResponse go to the adapter together; the adapter's
        // result is returned unchanged.
        return new ApiCallAdapter<JobofferListResponse>().execute(call, new JobofferListResponse());
    }

    public RecommendResponse recommend(JobofferRecommendRequestDto dto) {
        // The seven arguments follow the service's parameter order: version and token, then the
        // fetch count and the offer, contract-generation, process and page identifiers.
        Call<RecommendResponse> call =
                retrofit.create(JobofferRestService.class)
                        .callJobofferRecommendApi(
                                dto.versionCode,
                                dto.accessToken,
                                dto.fetchCount,
                                dto.jobofferManagementNo,
                                dto.contractGenerationNo,
                                dto.processCode,
                                dto.pageId);
        return new ApiCallAdapter<RecommendResponse>().execute(call, new RecommendResponse());
    }

    /** 特定ラベル（マッチング）の求人一覧 */
    public SavedJobOfferListResponse request(MatchingLabelRequest dto) {
        // Only the app version and token are sent; nothing from the DTO selects a label or a page.
        Call<SavedJobOfferListResponse> call =
                retrofit.create(JobofferRestService.class)
                        .getSpecificLabelJobOfferListApi(dto.appVersion, dto.token);
        return new ApiCallAdapter<SavedJobOfferListResponse>().execute(call, new SavedJobOfferListResponse());
    }

    public JobofferFolder folderMove(BookmarkCancelRequest dto) {
        // The version, token, offer number and folder type code are passed in that positional
        // order; swapping any of them sends values under the wrong parameters.
        Call<JobofferFolder> call =
                retrofit.create(JobofferRestService.class).callJobofferFolderMoveApi(dto.versionCode, dto.accessToken, dto.jobofferManagementNo, dto.folderTypeCode);
        return new ApiCallAdapter<JobofferFolder>().execute(call, new JobofferFolder());
    }

    /**
     * Has no logic of its own, so any change to folderMove's request mapping also changes bookmark
     * updates.
     */
    public JobofferFolder updateBookmark(BookmarkCancelRequest dto) {
        return folderMove(dto);
    }
}
