/*
 * Keeps per-folder job-offer list state and sends list and folder-move requests. cacheData maps a
 * folder key ("0", "1", "1M", "2", "3", via folderKey) to its FolderTypeFlags and also holds a
 * filter timestamp entry. folderFlags maps the same keys to one-shot reload flags. initCache
 * rebuilds both maps and getFolder and getCurrentReloadState read them. The two move methods call
 * restClient.folderMove, wrap the reply in a ResultHolder and pass it to JobOfferCache and the
 * EventBus. context must be set before any request, since each one reads the app version through
 * it.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import bookmark.ShowToastFolderMoveEvent;
import app.joboffer.cache.JobOfferCache;
import app.cache.FileCache;
import app.net.StringUtils;
import di.AppComponent;
import app.dto.FolderTypeFlags;
import app.network.JobOfferRestClient;
import app.preference.MemoryCache;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;
import request.BookmarkCancelRequest;
import request.JobofferListRequest;
import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import analytics.ResponseStatus;

import java.util.HashMap;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class ApiRepository
{

    public AppComponent component;
    /**
     * Maps a folder key to its FolderTypeFlags. It also holds the "MAP_KEY_FILTER_TIME_STAMP"
     * entry, whose lastUpdated is the filter time.
     */
    public HashMap cacheData;
    /**
     * Maps a folder key to its Boolean reload flag; a missing key reads as false.
     */
    public HashMap folderFlags;
    public MemoryCache memoryCache;
    public FileCache<GalsaNex> configStore;
    public Context context;
    public final JobOfferRestClient restClient;
    public final Object lock;

    /**
     * Both maps start empty until initCache fills them. context, memoryCache and configStore stay null here and
     * must be set before the request methods or decrementJobofferCount run, since those read them.
     */
    public ApiRepository(JobOfferRestClient jobOfferRestClient)
    {
        cacheData = new HashMap();
        folderFlags = new HashMap();
        lock = new Object();
        restClient = jobOfferRestClient;
    }

    /**
     * Asks for the first page every time: offset 0 with count items, with mode "1" and order "0"
     * fixed. The reply from restClient.list is wrapped as it is.
     */
    public final ResponseHolder fetchJobofferList(String accessToken, String folderType, int count)
    {
        JobofferListRequest jobofferlistrequest = new JobofferListRequest();
        jobofferlistrequest.accessToken = accessToken;
        jobofferlistrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        jobofferlistrequest.offset = 0;
        jobofferlistrequest.count = count;
        jobofferlistrequest.folderType = folderType;
        jobofferlistrequest.mode = "1";
        jobofferlistrequest.order = "0";
        JobofferListResponse jobofferlistresponse = restClient.list(jobofferlistrequest);
        return new ResponseHolder(jobofferlistresponse);
    }

    /** 一覧の説明（ラベル説明）をまだ出してよいか. folderKey ごと. false のキーは出さない */
    public final HashMap<String, Boolean> descriptionShownMap = new HashMap<>();

    /** 要求を送る REST クライアント */
    public final JobOfferRestClient getApi()
    {
        return restClient;
    }

    /** フォルダ種別の現在の絞り込み条件. まだ無ければ既定の条件 */
    public final FolderTypeFlags getCurrentJobofferFilterItemDto(String s, boolean flag)
    {
        FolderTypeFlags flags = getFolder(s, flag);
        // The default object is not put into cacheData, so getFolder for the same key keeps
        // returning null until something stores one.
        return flags != null ? flags : new FolderTypeFlags(s, flag);
    }

    public final FolderTypeFlags getFolder(String s, boolean flag)
    {
        // Returns null before initCache, or for a code that initCache does not add. ("1", true)
        // reads the "1M" entry.
        return (FolderTypeFlags)cacheData.get(folderKey(s, flag));
    }

    /**
     * 一覧を読み直すべきか. initCache が各フォルダに立てた folderFlags を読み、読んだら下ろす
     * (次に条件が初期化されるまでは読み直さない)
     */
    public final boolean getCurrentReloadState(String s, boolean flag)
    {
        String key = folderKey(s, flag);
        // Example after initCache: the first call for "2" returns true and stores false, and the
        // next call returns false. A key that was never set returns false and is not written.
        boolean reload = Boolean.TRUE.equals(folderFlags.get(key));
        if(reload)
        {
            folderFlags.put(key, Boolean.FALSE);
        }
        return reload;
    }

    public final boolean isFilterExpired()
    {
        Object obj = (FolderTypeFlags)cacheData.get("MAP_KEY_FILTER_TIME_STAMP");
        boolean flag = true;
        // No timestamp entry counts as not expired. That is the state after construction and after
        // initCache, since initCache builds a new map without the entry.
        if(obj == null)
        {
            flag = false;
        } else
        {
            // 10800000 ms is 3 × 60 × 60 × 1000. From that age on, the check below fails and the
            // method returns true.
            long l = System.currentTimeMillis();
            // The filter expires three hours after its last update
            if(l - ((FolderTypeFlags) (obj)).getLastUpdated() < 10800000L)
            {
                return false;
            }
        }
        return flag;
    }

    /**
     * Reuses an existing entry, so only lastUpdated and folderTypeCode are overwritten.
     */
    public final void updateFilterTimeStamp()
    {
        FolderTypeFlags foldertypeflags1 = (FolderTypeFlags)cacheData.get("MAP_KEY_FILTER_TIME_STAMP");
        FolderTypeFlags foldertypeflags = foldertypeflags1;
        if(foldertypeflags1 == null)
        {
            foldertypeflags = new FolderTypeFlags();
        }
        foldertypeflags.setLastUpdated(System.currentTimeMillis());
        foldertypeflags.setFolderTypeCode("MAP_KEY_FILTER_TIME_STAMP");
        cacheData.put("MAP_KEY_FILTER_TIME_STAMP", foldertypeflags);
    }

    public final void decrementJobofferCount()
    {
        // The counter stops at zero. 3 becomes 2 and is written with commit, which writes
        // synchronously; 0 stays 0 and nothing is written.
        int i = memoryCache.prefs.getInt("joboffer", 0);
        if(i > 0)
        {
            i--;
            memoryCache.prefs.edit().putInt("joboffer", i).commit();
        }
    }

    /**
     * Moves one offer to folderTypeCode and reports the outcome. Unlike moveFolderWithoutToast, it
     * may post a ShowToastFolderMoveEvent and passes key on to applyTimers.
     */
    public final ResultHolder moveFolder(String accessToken, String jobofferManagementNo, String folderTypeCode, String key, int requestCode)
    {
        BookmarkCancelRequest bookmarkcancelrequest = new BookmarkCancelRequest();
        bookmarkcancelrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        bookmarkcancelrequest.accessToken = accessToken;
        bookmarkcancelrequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkcancelrequest.folderTypeCode = folderTypeCode;
        JobofferFolder jobofferfolder = restClient.folderMove(bookmarkcancelrequest);
        // When the reply leaves the offer number empty, the requested number is filled in, so
        // later consumers still know which offer moved.
        if(StringUtils.isEmpty(jobofferfolder.jobofferManagementNo))
        {
            jobofferfolder.jobofferManagementNo = jobofferManagementNo;
        }
        String message;
        // Code "1" picks one internal-error string and every other code picks the other. The
        // chosen text travels in both ResultHolder and ErrorResult.
        if(StringUtils.equals(bookmarkcancelrequest.folderTypeCode, "1"))
        {
            message = context.getString(R.string.message_api_kininaru_error_internal);
        } else
        {
            message = context.getString(R.string.message_api_unkininaru_error_internal);
        }
        ResultHolder resultholder = new ResultHolder(jobofferfolder, requestCode, message, bookmarkcancelrequest);
        // JobOfferCache.instance must exist by now. removeFromResult is called with the result
        // before any event goes out.
        JobOfferCache joboffercache = JobOfferCache.instance;
        joboffercache.removeFromResult(resultholder);
        // For request code 90, the toast event is posted only when authHeader is not
        // ResponseStatus.SUCCESS. For any other code it is posted every time, whether or not the
        // move succeeded.
        if(requestCode != 90 || jobofferfolder.authHeader != ResponseStatus.SUCCESS)
        {
            EventBus.getDefault().post(new ShowToastFolderMoveEvent(resultholder));
        }
        // The same response, code and message are posted as a result event keyed by requestCode
        // and as an update event.
        JobSearchRepository.ErrorResult errorresult = new JobSearchRepository.ErrorResult(jobofferfolder, requestCode, message);
        JobOfferCache.postResultEvent(errorresult, requestCode);
        JobOfferCache.postUpdateEvent(errorresult);
        joboffercache.applyTimers(key, resultholder);
        return resultholder;
    }

    /**
     * Installs new map objects rather than clearing the old ones, so anything that holds the
     * previous maps keeps their contents. The filter timestamp entry is dropped along with the old
     * cacheData.
     */
    public final void initCache()
    {
        HashMap hashmap;
        hashmap = new HashMap();
        cacheData = hashmap;
        hashmap.put("0", new FolderTypeFlags("0", false));
        cacheData.put("1", new FolderTypeFlags("1", false));
        // "1M" holds the flagged variant of folder "1", matching what folderKey("1", true)
        // returns.
        cacheData.put("1M", new FolderTypeFlags("1", true));
        cacheData.put("2", new FolderTypeFlags("2", false));
        cacheData.put("3", new FolderTypeFlags("3", false));
        folderFlags = new HashMap();
        // Every folder starts flagged, so the first getCurrentReloadState for each folder after
        // this returns true once.
        folderFlags.put("0", Boolean.valueOf(true));
        folderFlags.put("1", Boolean.valueOf(true));
        folderFlags.put("1M", Boolean.valueOf(true));
        folderFlags.put("2", Boolean.valueOf(true));
        folderFlags.put("3", Boolean.valueOf(true));
        return;
    }

    /** 求人のフォルダ移動 (トーストなし): {@link #moveFolderWithoutToast} の呼び名 (UpdateJobOfferBookmark) */
    public final ResultHolder sendRequest(String accessToken, String jobofferManagementNo, String folderTypeCode, int requestCode)
    {
        return moveFolderWithoutToast(accessToken, jobofferManagementNo, folderTypeCode, requestCode);
    }

    /**
     * Sends the same request and events as moveFolder, but posts no toast event and passes a null
     * key to applyTimers.
     */
    public final ResultHolder moveFolderWithoutToast(String accessToken, String jobofferManagementNo, String folderTypeCode, int requestCode)
    {
        BookmarkCancelRequest bookmarkcancelrequest = new BookmarkCancelRequest();
        bookmarkcancelrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        bookmarkcancelrequest.accessToken = accessToken;
        bookmarkcancelrequest.jobofferManagementNo = jobofferManagementNo;
        bookmarkcancelrequest.folderTypeCode = folderTypeCode;
        JobofferFolder jobofferfolder = restClient.folderMove(bookmarkcancelrequest);
        if(StringUtils.isEmpty(jobofferfolder.jobofferManagementNo))
        {
            jobofferfolder.jobofferManagementNo = jobofferManagementNo;
        }
        String message;
        if(StringUtils.equals(bookmarkcancelrequest.folderTypeCode, "1"))
        {
            message = context.getString(R.string.message_api_kininaru_error_internal);
        } else
        {
            message = context.getString(R.string.message_api_unkininaru_error_internal);
        }
        ResultHolder resultholder = new ResultHolder(jobofferfolder, requestCode, message, bookmarkcancelrequest);
        JobOfferCache joboffercache = JobOfferCache.instance;
        joboffercache.removeFromResult(resultholder);
        JobSearchRepository.ErrorResult errorresult = new JobSearchRepository.ErrorResult(jobofferfolder, requestCode, message);
        JobOfferCache.postResultEvent(errorresult, requestCode);
        JobOfferCache.postUpdateEvent(errorresult);
        joboffercache.applyTimers(null, resultholder);
        return resultholder;
    }

    // "1" combined with the flag is stored under its own key "1M"
    public static String folderKey(String s, boolean flag)
    {
        // Examples: ("1", true) gives "1M", ("1", false) gives "1", and ("2", true) gives "2",
        // since the flag only matters for "1".
        if(StringUtils.equals("1", s) && flag)
        {
            return "1M";
        } else
        {
            return s;
        }
    }

    public static final class ResponseHolder
    {

        public final JobofferListResponse response;

        public ResponseHolder(JobofferListResponse jobofferlistresponse)
        {
            response = jobofferlistresponse;
        }
    }

    /**
     * Pairs a list response with a tag string chosen by the caller; both are fixed at
     * construction.
     */
    public static final class TaggedResponse
    {

        public final JobofferListResponse response;
        public final String tag;

        public TaggedResponse(JobofferListResponse jobofferlistresponse, String s)
        {
            response = jobofferlistresponse;
            tag = s;
        }
    }

    /**
     * Outcome of a folder move: the reply, the caller's request code, a message and the request
     * that was sent. hasMessage tells which constructor built it.
     */
    public static final class ResultHolder
    {

        public final JobofferFolder response;
        public final int requestCode;
        public final String message;
        public final BookmarkCancelRequest request;
        public final boolean hasMessage;

        /** フォルダ移動の応答 */
        public final JobofferFolder getResponseDto()
        {
            return response;
        }

        public ResultHolder(JobofferFolder jobofferfolder, int i, String s, BookmarkCancelRequest bookmarkcancelrequest)
        {
            response = jobofferfolder;
            requestCode = i;
            message = s;
            request = bookmarkcancelrequest;
            hasMessage = true;
        }

        /**
         * message is "" and hasMessage is false; otherwise this matches the four-argument
         * constructor.
         */
        public ResultHolder(JobofferFolder jobofferfolder, int i, BookmarkCancelRequest bookmarkcancelrequest)
        {
            response = jobofferfolder;
            requestCode = i;
            message = "";
            request = bookmarkcancelrequest;
            hasMessage = false;
        }

        /** The folder the offer was kept in (as KEY_FOLDER_MOVE_RESPONSE for the bookmark feedback dialog). */
        public JobofferFolder getJobOffer() {
            return response;
        }

        /** The folder name shown with the feedback (the message this result carries). */
        public String getFolderName() {
            return message;
        }
    }
}
