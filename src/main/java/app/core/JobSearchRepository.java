/*
 * Builds job-search and folder-move requests from DTOs plus the app version and sends them through
 * the Retrofit instance held by its JobSearchFolderMoveClient. Results come back as an Rx
 * Observable, a synchronous return value, or EventBus posts, depending on the method. The
 * folder-move methods also push their outcome through JobOfferCache and EventBus. The context
 * field must be set before any request method runs, since each one reads the package version from
 * it. The cache and lock are used by SaveJobSearchResultTask, which writes results while holding
 * that lock.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import analytics.JobSearchTransform;

import app.cache.FileCache;
import app.api.ApiCallAdapter;
import app.call.ApiCallback;
import app.contracts.CorpCountResponse;
import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import app.joboffer.cache.JobOfferCache;
import app.net.StringUtils;
import app.network.JobSearchFolderMoveClient;
import io.reactivex.Observable;
import request.BookmarkCancelRequest;
import request.BookmarkRequest;
import app.requests.ConditionMasterRequest;

import bookmark.ShowToastJobSearchFolderMoveEvent;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto;
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto;
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;
import jp.co.solnevan.agent.pdt.android.util.JobOfferSearchUtil;

public final class JobSearchRepository {
    /**
     * Must be assigned before any request method is called, because each reads the app version
     * through it.
     */
    public Context context;
    /**
     * Written by SaveJobSearchResultTask under lock. This class's own methods do not touch it.
     */
    public FileCache cache;
    /**
     * The three masters are returned by getMasterByKind for kinds "1", "2" and "3". No method in
     * this class assigns them.
     */
    public JobSearchConditionMasterResponseDto mainConditionMaster;
    public JobSearchConditionMasterResponseDto secondConditionMaster;
    public JobSearchConditionMasterResponseDto thirdConditionMaster;
    public final JobSearchFolderMoveClient apiClient;
    /**
     * Monitor that SaveJobSearchResultTask holds while it marks and caches a response. The methods
     * here never take it.
     */
    public final Object lock = new Object();

    /**
     * EventBus event posted when a corp list call completes. It pairs the DTO that was sent with
     * the CorpCountResponse handed to the callback.
     */
    public static final class CorpListRequest {
        public final JobSearchJobOfferCorpListRequestDto dto;
        public final CorpCountResponse listener;

        public CorpListRequest(JobSearchJobOfferCorpListRequestDto jobSearchJobOfferCorpListRequestDto, CorpCountResponse corpCountResponse) {
            this.dto = jobSearchJobOfferCorpListRequestDto;
            this.listener = corpCountResponse;
        }
    }

    /**
     * Outcome of a folder move: the folder from the server, the caller's request type, and a
     * message chosen by bookmark flag. The three-argument constructor sets fromCache to false. The
     * four-argument one ignores its int and sets fromCache to true.
     */
    public static final class ErrorResult {
        public final boolean fromCache;
        public final String message;
        public final int requestType;
        public final JobofferFolder result;

        public ErrorResult(JobofferFolder jobofferFolder, int requestType, String message) {
            this.result = jobofferFolder;
            this.requestType = requestType;
            this.message = message;
            this.fromCache = false;
        }

        public ErrorResult(JobofferFolder jobofferFolder, int requestType, String message, int ignored) {
            this.result = jobofferFolder;
            this.requestType = requestType;
            this.message = message;
            this.fromCache = true;
        }

        /** The folder move's response (UpdateJobOfferBookmark reads it as response). */
        public JobofferFolder getResponse() {
            return result;
        }

        /** The folder the offer was kept in (as KEY_FOLDER_MOVE_RESPONSE for the bookmark feedback dialog). */
        public JobofferFolder getJobOffer() {
            return result;
        }

        /** The folder name shown with the feedback (the message this result carries). */
        public String getFolderName() {
            return message;
        }
    }

    /**
     * Pairs a JobofferListResponse with a JobSearchTransform.TransformType so both travel as one
     * value.
     */
    public static final class JobOfferListResult {
        public final JobSearchTransform.TransformType callback;
        public final JobofferListResponse response;

        public JobOfferListResult(JobofferListResponse jobofferListResponse, JobSearchTransform.TransformType transformCallback) {
            this.response = jobofferListResponse;
            this.callback = transformCallback;
        }
    }

    /**
     * Wraps one condition master DTO so it can be passed around as a single value.
     */
    public static final class MasterHolder {
        public final JobSearchConditionMasterResponseDto master;

        public MasterHolder(JobSearchConditionMasterResponseDto jobSearchConditionMasterResponseDto) {
            this.master = jobSearchConditionMasterResponseDto;
        }
    }

    public JobSearchRepository(JobSearchFolderMoveClient jobSearchFolderMoveClient) {
        this.apiClient = jobSearchFolderMoveClient;
    }

    /**
     * The request object only gathers the version, member key and master kind. They are passed to
     * the Observable endpoint, and the Observable is returned unsubscribed, so the caller chooses
     * threads and starts it.
     */
    public final Observable<JobSearchConditionMasterResponseDto> fetchConditionMaster(String memberKey, String masterKind) {
        ConditionMasterRequest request = new ConditionMasterRequest();
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        request.memberKey = memberKey;
        request.masterKind = masterKind;
        return this.apiClient.retrofit.create(JobSearchRestService.class).observableJoboSearchConditionMasterApi(request.appVersion, request.memberKey, request.masterKind);
    }

    /**
     * Maps kind strings to the stored masters: "1" gives the main one, "2" the second, "3" the
     * third. Any other kind returns null.
     */
    public final JobSearchConditionMasterResponseDto getMasterByKind(String kind) {
        if (StringUtils.areEqual(kind, "1")) {
            return this.mainConditionMaster;
        }
        if (StringUtils.areEqual(kind, "2")) {
            return this.secondConditionMaster;
        }
        if (StringUtils.areEqual(kind, "3")) {
            return this.thirdConditionMaster;
        }
        return null;
    }

    /**
     * Mutates the caller's DTO with version and paging fields, then enqueues the corp list call.
     * On completion it posts a CorpListRequest to the default EventBus, carrying this same DTO and
     * the callback's response.
     */
    public final void searchJobOfferCorps(String sortOrder, int pageNumber, JobSearchJobOfferCorpListRequestDto jobSearchJobOfferCorpListRequestDto, long requestId, JobSearchTransform.TransformType transformCallback) {
        // The version code string is stored in the field named jobKeyword and sent as the call's
        // first argument.
        jobSearchJobOfferCorpListRequestDto.jobKeyword = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        jobSearchJobOfferCorpListRequestDto.sortOrder = sortOrder;
        jobSearchJobOfferCorpListRequestDto.pageNumber = pageNumber;
        // Page size is fixed at 20 and corpCount at 3 for this call, overwriting whatever the
        // caller set.
        jobSearchJobOfferCorpListRequestDto.pageSize = 20;
        jobSearchJobOfferCorpListRequestDto.corpCount = 3;
        // The callback starts from an empty CorpCountResponse tagged with requestId. onCompleted
        // casts this.response back to CorpCountResponse for the event.
        ApiCallback<CorpCountResponse> callback = new ApiCallback<CorpCountResponse>(new CorpCountResponse(), requestId) {
            @Override
            public final void onCompleted() {
                EventBus.getDefault().post(new CorpListRequest(jobSearchJobOfferCorpListRequestDto, (CorpCountResponse) this.response));
            }
        };
        // An academicBackgroundCode of "0" is sent as null, which drops that filter. workStyleCode
        // and selectedOptions are merged into one argument by joinWords.
        this.apiClient.retrofit.create(JobSearchRestService.class).callJoboSearchJobOfferCorpListApi(jobSearchJobOfferCorpListRequestDto.jobKeyword, jobSearchJobOfferCorpListRequestDto.sortOrder, jobSearchJobOfferCorpListRequestDto.pageNumber, jobSearchJobOfferCorpListRequestDto.pageSize, jobSearchJobOfferCorpListRequestDto.jobCategoryCode, jobSearchJobOfferCorpListRequestDto.jobLocationCode, jobSearchJobOfferCorpListRequestDto.jobIndustryCode, jobSearchJobOfferCorpListRequestDto.searchParams, jobSearchJobOfferCorpListRequestDto.areaCode, jobSearchJobOfferCorpListRequestDto.railwayLineCode, jobSearchJobOfferCorpListRequestDto.annualIncomeCode, StringUtils.areEqual(jobSearchJobOfferCorpListRequestDto.academicBackgroundCode, "0") ? null : jobSearchJobOfferCorpListRequestDto.academicBackgroundCode, jobSearchJobOfferCorpListRequestDto.employmentTypeCode, JobOfferSearchUtil.joinWords(jobSearchJobOfferCorpListRequestDto.workStyleCode, jobSearchJobOfferCorpListRequestDto.selectedOptions), jobSearchJobOfferCorpListRequestDto.salaryMinCode, jobSearchJobOfferCorpListRequestDto.salaryMaxCode, jobSearchJobOfferCorpListRequestDto.workingDaysCode, jobSearchJobOfferCorpListRequestDto.workingHoursCode, jobSearchJobOfferCorpListRequestDto.holidayCode, jobSearchJobOfferCorpListRequestDto.welfareCode, jobSearchJobOfferCorpListRequestDto.benefitCode, jobSearchJobOfferCorpListRequestDto.sortKey, jobSearchJobOfferCorpListRequestDto.corpId, jobSearchJobOfferCorpListRequestDto.corpName, jobSearchJobOfferCorpListRequestDto.corpCategory, jobSearchJobOfferCorpListRequestDto.corpLocation, jobSearchJobOfferCorpListRequestDto.corpRegion, jobSearchJobOfferCorpListRequestDto.corpSize, jobSearchJobOfferCorpListRequestDto.corpIndustry, jobSearchJobOfferCorpListRequestDto.ageRange, jobSearchJobOfferCorpListRequestDto.genderCondition, jobSearchJobOfferCorpListRequestDto.experienceCondition, jobSearchJobOfferCorpListRequestDto.careerLevel, jobSearchJobOfferCorpListRequestDto.qualificationCode, jobSearchJobOfferCorpListRequestDto.languageCode, jobSearchJobOfferCorpListRequestDto.skillCode, jobSearchJobOfferCorpListRequestDto.licenseCode, jobSearchJobOfferCorpListRequestDto.featureCode, jobSearchJobOfferCorpListRequestDto.recruitmentType, jobSearchJobOfferCorpListRequestDto.recruitmentPeriod, jobSearchJobOfferCorpListRequestDto.publishedDate, jobSearchJobOfferCorpListRequestDto.endDate, jobSearchJobOfferCorpListRequestDto.updatedDate, jobSearchJobOfferCorpListRequestDto.createdDate, jobSearchJobOfferCorpListRequestDto.corpCount, jobSearchJobOfferCorpListRequestDto.corpKeyword, jobSearchJobOfferCorpListRequestDto.flagTwo).enqueue(callback);
    }

    /**
     * Runs the list call through ApiCallAdapter.execute with a fresh JobofferListResponse and
     * returns its result cast to that type, rather than going through a callback.
     */
    public final JobofferListResponse searchJobOffers(String sortOrder, int pageSize, JobSearchJobOfferListRequestDto jobSearchJobOfferListRequestDto) {
        jobSearchJobOfferListRequestDto.jobKeyword = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        jobSearchJobOfferListRequestDto.sortOrder = sortOrder;
        // Page number is forced to 0, so this method only fetches the first page, with the
        // caller's page size.
        jobSearchJobOfferListRequestDto.pageNumber = 0;
        jobSearchJobOfferListRequestDto.pageSize = pageSize;
        // Uses the same "0" academic background and joinWords rules as the corp search. Unlike
        // that call, it passes flagOne and flagThree and does not send annualIncomeCode, corpCount
        // or corpKeyword.
        return (JobofferListResponse) new ApiCallAdapter<>().execute(this.apiClient.retrofit.create(JobSearchRestService.class).callJoboSearchJobOfferListApi(jobSearchJobOfferListRequestDto.jobKeyword, jobSearchJobOfferListRequestDto.sortOrder, jobSearchJobOfferListRequestDto.pageNumber, jobSearchJobOfferListRequestDto.pageSize, jobSearchJobOfferListRequestDto.jobCategoryCode, jobSearchJobOfferListRequestDto.jobLocationCode, jobSearchJobOfferListRequestDto.jobIndustryCode, jobSearchJobOfferListRequestDto.searchParams, jobSearchJobOfferListRequestDto.areaCode, jobSearchJobOfferListRequestDto.railwayLineCode, StringUtils.areEqual(jobSearchJobOfferListRequestDto.academicBackgroundCode, "0") ? null : jobSearchJobOfferListRequestDto.academicBackgroundCode, jobSearchJobOfferListRequestDto.employmentTypeCode, JobOfferSearchUtil.joinWords(jobSearchJobOfferListRequestDto.workStyleCode, jobSearchJobOfferListRequestDto.selectedOptions), jobSearchJobOfferListRequestDto.salaryMinCode, jobSearchJobOfferListRequestDto.salaryMaxCode, jobSearchJobOfferListRequestDto.workingDaysCode, jobSearchJobOfferListRequestDto.workingHoursCode, jobSearchJobOfferListRequestDto.holidayCode, jobSearchJobOfferListRequestDto.welfareCode, jobSearchJobOfferListRequestDto.benefitCode, jobSearchJobOfferListRequestDto.sortKey, jobSearchJobOfferListRequestDto.flagOne, jobSearchJobOfferListRequestDto.corpId, jobSearchJobOfferListRequestDto.corpName, jobSearchJobOfferListRequestDto.corpCategory, jobSearchJobOfferListRequestDto.corpLocation, jobSearchJobOfferListRequestDto.corpRegion, jobSearchJobOfferListRequestDto.corpSize, jobSearchJobOfferListRequestDto.corpIndustry, jobSearchJobOfferListRequestDto.ageRange, jobSearchJobOfferListRequestDto.genderCondition, jobSearchJobOfferListRequestDto.experienceCondition, jobSearchJobOfferListRequestDto.careerLevel, jobSearchJobOfferListRequestDto.qualificationCode, jobSearchJobOfferListRequestDto.languageCode, jobSearchJobOfferListRequestDto.skillCode, jobSearchJobOfferListRequestDto.licenseCode, jobSearchJobOfferListRequestDto.featureCode, jobSearchJobOfferListRequestDto.recruitmentType, jobSearchJobOfferListRequestDto.recruitmentPeriod, jobSearchJobOfferListRequestDto.publishedDate, jobSearchJobOfferListRequestDto.endDate, jobSearchJobOfferListRequestDto.updatedDate, jobSearchJobOfferListRequestDto.createdDate, jobSearchJobOfferListRequestDto.flagTwo, jobSearchJobOfferListRequestDto.flagThree), new JobofferListResponse());
    }

    /** searchJobOffers と同じ: 会員キーで条件の先頭ページを取る */
    public final JobofferListResponse fetchJobOfferList(String memberKey, int pageSize, JobSearchJobOfferListRequestDto jobSearchJobOfferListRequestDto) {
        // memberKey is passed as searchJobOffers' first argument, sortOrder, and is sent in that
        // position.
        return searchJobOffers(memberKey, pageSize, jobSearchJobOfferListRequestDto);
    }

    /**
     * Moves a job offer into a folder through moveFolder, then reports the outcome and returns the
     * ErrorResult. The steps run in this order: remove from the cache event, post the toast event,
     * apply timers with a ResultHolder carrying the cancel request, then post the update and
     * result events.
     */
    public final ErrorResult saveAndSearch(String memberKey, String jobofferManagementNo, String bookmarkFlag, String folderCode, int requestType) {
        BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        bookmarkRequest.memberKey = memberKey;
        bookmarkRequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkRequest.bookmarkFlag = bookmarkFlag;
        bookmarkRequest.folderCode = folderCode;
        // The cancel request mirrors the move. It carries the same version, memberKey as
        // accessToken, and the bookmark flag as folderTypeCode, and it travels to applyTimers
        // inside the ResultHolder.
        BookmarkCancelRequest bookmarkCancelRequest = new BookmarkCancelRequest();
        bookmarkCancelRequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        bookmarkCancelRequest.accessToken = memberKey;
        bookmarkCancelRequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkCancelRequest.folderTypeCode = bookmarkFlag;
        JobofferFolder folder = this.apiClient.moveFolder(bookmarkRequest);
        // When the server reply leaves the management number empty, it is filled from the
        // argument, so later events still carry the offer's number.
        if (StringUtils.isEmpty(folder.jobofferManagementNo)) {
            folder.jobofferManagementNo = jobofferManagementNo;
        }
        // The message is chosen by flag alone, without looking at the reply: "1" picks the
        // kininaru string and any other flag picks the unkininaru one.
        String string = StringUtils.areEqual(bookmarkRequest.bookmarkFlag, "1") ? this.context.getString(R.string.message_api_kininaru_error_internal) : this.context.getString(R.string.message_api_unkininaru_error_internal);
        ErrorResult errorResult = new ErrorResult(folder, requestType, string);
        JobOfferCache jobOfferCache = JobOfferCache.instance;
        jobOfferCache.removeFromEvent(errorResult);
        // Posting this toast event is the only step that searchLocal leaves out.
        EventBus.getDefault().post(new ShowToastJobSearchFolderMoveEvent(errorResult));
        jobOfferCache.applyTimers(null, new ApiRepository.ResultHolder(folder, requestType, "", bookmarkCancelRequest));
        JobOfferCache.postUpdateEvent(errorResult);
        JobOfferCache.postResultEvent(errorResult, requestType);
        return errorResult;
    }

    /**
     * Runs the same folder move, cache calls and update and result events as saveAndSearch, in the
     * same order, but posts no ShowToastJobSearchFolderMoveEvent.
     */
    public final ErrorResult searchLocal(String memberKey, String jobofferManagementNo, String bookmarkFlag, String folderCode, int requestType) {
        BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        bookmarkRequest.memberKey = memberKey;
        bookmarkRequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkRequest.bookmarkFlag = bookmarkFlag;
        bookmarkRequest.folderCode = folderCode;
        BookmarkCancelRequest bookmarkCancelRequest = new BookmarkCancelRequest();
        bookmarkCancelRequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        bookmarkCancelRequest.accessToken = memberKey;
        bookmarkCancelRequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkCancelRequest.folderTypeCode = bookmarkFlag;
        JobofferFolder folder = this.apiClient.moveFolder(bookmarkRequest);
        if (StringUtils.isEmpty(folder.jobofferManagementNo)) {
            folder.jobofferManagementNo = jobofferManagementNo;
        }
        String string = StringUtils.areEqual(bookmarkRequest.bookmarkFlag, "1") ? this.context.getString(R.string.message_api_kininaru_error_internal) : this.context.getString(R.string.message_api_unkininaru_error_internal);
        ErrorResult errorResult = new ErrorResult(folder, requestType, string);
        JobOfferCache jobOfferCache = JobOfferCache.instance;
        jobOfferCache.removeFromEvent(errorResult);
        jobOfferCache.applyTimers(null, new ApiRepository.ResultHolder(folder, requestType, "", bookmarkCancelRequest));
        JobOfferCache.postUpdateEvent(errorResult);
        JobOfferCache.postResultEvent(errorResult, requestType);
        return errorResult;
    }
}
