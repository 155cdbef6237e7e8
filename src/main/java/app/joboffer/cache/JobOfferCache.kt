/*
 * Keeps in-memory sets of job-offer numbers for the job list, the search list and the search
 * detail screens, split into live and expired (deleted) numbers, plus a store of per-folder
 * request hubs. cacheSearchResult and cacheDetailResult fill the sets from a successful
 * subscription response. removeFromEvent and removeFromResult drop one number after a successful
 * folder result, and isAvailable, findMatchingCodes and hasCachedIds answer queries against the
 * sets. The *CacheIds sets only take numbers the response named, while the list sets also take
 * requested numbers it left out. One shared instance lives in the companion, which also splits
 * comma-separated numbers and posts results on the default EventBus.
 */
package app.joboffer.cache

import android.content.Context
import analytics.ViewTransitionType
import app.core.ApiRepository
import app.core.JobSearchRepository
import app.core.JobOfferSubscriptionModel
import app.reception.UpdateJobSearchJobOfferBookmarkCorpListEvent
import app.reception.JobOfferEvent
import org.greenrobot.eventbus.EventBus
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import app.store.FolderDispatcher
import app.store.FolderEventHub
import app.net.StringUtils

/**
 * 求人キャッシュ。
 */
class JobOfferCache {
    /**
     * Holds the five hub slots (0, 1, 1M, 2, 3) and their lock objects; setRequestTimer and
     * clearRequestTimer fill and empty the slots, and applyTimers reads them.
     */
    val timerStore = FolderDispatcher()

    /**
     * Job-list numbers from applied responses plus requested numbers the response left out; read
     * by findMatchingCodes and hasCachedIds and trimmed by removeId.
     */
    val jobListIds = HashSet<String>()
    /**
     * Expired job-list numbers; only clearCache empties this set, and removeId leaves it alone.
     */
    val jobListDeletedIds = HashSet<String>()
    val searchListIds = HashSet<String>()
    val searchListDeletedIds = HashSet<String>()
    /**
     * Unlike jobListIds this only takes numbers named in an applied response, and isAvailable
     * consults it rather than the list set.
     */
    val jobListCacheIds = HashSet<String>()
    val jobListCacheDeletedIds = HashSet<String>()
    val searchCacheIds = HashSet<String>()
    val searchCacheDeletedIds = HashSet<String>()
    /**
     * Detail-screen numbers, filled only for search-list requests; clearDetailCache empties it,
     * clearCache does not.
     */
    val searchDetailIds = HashSet<String>()
    val searchDetailCacheIds = HashSet<String>()

    /**
     * 指定されたフォルダー種別に応じてタイマーをセットする。
     *
     * @param folderCode        セットするタイマーのキー(フォルダー種別)
     * @param isFolder1M        フォルダー種別1の場合に"1M"側のタイマーを使うかどうか
     * @param folderEventListener           イベントリスナークラス
     */
    fun setRequestTimer(folderCode: Int, isFolder1M: Boolean, folderEventListener: FolderEventHub.FolderEventListener) {
        // Integer.parseInt of these literals yields plain 0, 1, 3 and 2; any other folderCode
        // matches no branch and the call does nothing.
        if (folderCode == Integer.parseInt("0")) {
            // Assigning replaces whatever hub the slot held; this class calls removeObservers only
            // in clearRequestTimer.
            timerStore.hubFolder0 = FolderEventHub(folderEventListener)
        } else if (folderCode == Integer.parseInt("1")) {
            // Folder 1 has two slots, and the flag picks which one is set.
            if (isFolder1M) {
                timerStore.hubFolder1M = FolderEventHub(folderEventListener)
            } else if (!isFolder1M) {
                timerStore.hubFolder1 = FolderEventHub(folderEventListener)
            }
        } else if (folderCode == Integer.parseInt("3")) {
            timerStore.hubFolder3 = FolderEventHub(folderEventListener)
        } else if (folderCode == Integer.parseInt("2")) {
            timerStore.hubFolder2 = FolderEventHub(folderEventListener)
        }
    }

    /**
     * 指定されたフォルダー種別に応じてタイマーをクリアして中止する。
     *
     * @param folderCode        中止するタイマーのキー(フォルダー種別)
     * @param isFolder1M        フォルダー種別1の場合に"1M"側のタイマーを対象とするかどうか
     */
    fun clearRequestTimer(folderCode: Int, isFolder1M: Boolean) {
        if (folderCode == Integer.parseInt("0")) {
            if (null != timerStore.hubFolder0) {
                // removeObservers is called on the old hub before the slot is nulled; the slot
                // ends up null whether or not it held a hub.
                timerStore.hubFolder0!!.removeObservers()
            }
            timerStore.hubFolder0 = null
        } else if (folderCode == Integer.parseInt("1")) {
            if (isFolder1M) {
                if (null != timerStore.hubFolder1M) {
                    timerStore.hubFolder1M!!.removeObservers()
                }
                timerStore.hubFolder1M = null
            } else if (!isFolder1M) {
                if (null != timerStore.hubFolder1) {
                    timerStore.hubFolder1!!.removeObservers()
                }
                timerStore.hubFolder1 = null
            }
        } else if (folderCode == Integer.parseInt("3")) {
            if (null != timerStore.hubFolder3) {
                timerStore.hubFolder3!!.removeObservers()
            }
            timerStore.hubFolder3 = null
        } else if (folderCode == Integer.parseInt("2")) {
            if (null != timerStore.hubFolder2) {
                timerStore.hubFolder2!!.removeObservers()
            }
            timerStore.hubFolder2 = null
        }
    }

    /**
     * キャッシュをクリアする。
     */
    fun clearCache(viewType: ViewTransitionType) {
        // Only the job-list type selects the job-list sets; every other view type clears the four
        // search sets. The detail sets are left to clearDetailCache.
        if (viewType == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST) {
            jobListIds.clear()
            jobListDeletedIds.clear()
            jobListCacheIds.clear()
            jobListCacheDeletedIds.clear()
        } else {
            searchListIds.clear()
            searchListDeletedIds.clear()
            searchCacheIds.clear()
            searchCacheDeletedIds.clear()
        }
    }

    /**
     * 詳細のキャッシュをクリアする。
     */
    fun clearDetailCache() {
        searchDetailIds.clear()
        searchDetailCacheIds.clear()
    }

    /**
     * 求人情報指定による反映処理。
     *
     * @param record 求人イベント
     */
    fun removeFromEvent(record: JobSearchRepository.ErrorResult) {
        with(record.result) {
            // Starts from the folder type the result reports and may be overridden by the message
            // code below.
            var apiRequestType = folderTypeCode

            if (ActivityHelper.isSuccess(this)) {
                // Message code pdtapi_0013_3002 maps to folder type "2" and pdtapi_0013_3001 to
                // "99999"; removeFromResult and postUpdateEvent use the same mapping, so the three
                // must change together. For example a success with folderTypeCode "0" and code
                // pdtapi_0013_3002 reaches removeId with "2" and so removes the number.
                if (StringUtils.isEqual("pdtapi_0013_3002", messageCode)) {
                    apiRequestType = "2"
                } else if (StringUtils.isEqual("pdtapi_0013_3001", messageCode)) {
                    apiRequestType = "99999"
                }
                removeId(jobofferManagementNo, apiRequestType)
            }
        }
    }

    /**
     * 求人情報指定による反映処理。
     *
     * @param record 求人イベント
     */
    fun removeFromResult(record: ApiRepository.ResultHolder) {
        // Results with request code 50 never change the cache.
        if (record.requestCode == 50) {
            return
        }

        with(record.response) {
            var apiRequestType = folderTypeCode

            if (ActivityHelper.isSuccess(this)) {
                if (StringUtils.isEqual("pdtapi_0013_3002", messageCode)) {
                    apiRequestType = "2"
                } else if (StringUtils.isEqual("pdtapi_0013_3001", messageCode)) {
                    apiRequestType = "99999"
                }
                removeId(jobofferManagementNo, apiRequestType)
            }
        }
    }

    /**
     * 各フォルダ種別のリクエストタイマーへ結果を渡す。
     *
     * @param apiRequestType フォルダ種別
     * @param record 更新するレコード（求人ファイル）
     */
    fun applyTimers(apiRequestType: String?, record: ApiRepository.ResultHolder) {
        with(timerStore) {
            // The same type and record are offered to every slot, each with its own label and
            // lock, including slots that are null.
            FolderDispatcher.postFolderMoveResult(apiRequestType, record, "0", hubFolder0, lock0)
            FolderDispatcher.postFolderMoveResult(apiRequestType, record, "1", hubFolder1, lock1)
            FolderDispatcher.postFolderMoveResult(apiRequestType, record, "1M", hubFolder1M, lock1M)
            FolderDispatcher.postFolderMoveResult(apiRequestType, record, "2", hubFolder2, lock2)
            FolderDispatcher.postFolderMoveResult(apiRequestType, record, "3", hubFolder3, lock3)
        }
    }

    /**
     * タイマーのフォルダ処理。
     *
     * @param jobOfferManagementNos 求人番号リスト
     */
    fun removeByNumbers(jobOfferManagementNos: String) {
        // The number string is passed on as given, with null as the first argument.
        timerStore.dispatchSubscription(null, jobOfferManagementNos)
    }

    /**
     * キャッシュからの求人除外処理。
     *
     * @param ids 求人番号
     * @param apiRequestType フォルダ種別
     */
    fun removeId(ids: String?, apiRequestType: String?) {
        // A folder type of "0" keeps the number cached; any other value, null included, removes
        // it.
        if (StringUtils.isEqual(apiRequestType, "0")) {
            return
        }
        // Only the live list and detail sets lose the number; the *CacheIds sets and the deleted
        // sets keep it, so isAvailable can still answer false for it.
        jobListIds.remove(ids)
        searchListIds.remove(ids)
        searchDetailIds.remove(ids)
    }

    /**
     * リクエストされた求人のキャッシュ情報を検証する。
     *
     * @param apiRequestType 求人番号
     * @param viewType 対象画面種別
     */
    fun isAvailable(apiRequestType: String?, viewType: ViewTransitionType): Boolean {
        val ids: HashSet<String>
        val deletedIds: HashSet<String>

        if (viewType == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST) {
            ids = jobListCacheIds
            deletedIds = jobListCacheDeletedIds
        } else {
            ids = searchCacheIds
            deletedIds = searchCacheDeletedIds
        }

        // True only when the number is in neither set. For example with jobListCacheIds {"A"}, a
        // query for "A" gives false and one for "B" gives true; a null query is never contained,
        // so it gives true.
        var availability = ids.size == 0 || !ids.contains(apiRequestType)

        availability = availability && (deletedIds.size == 0 || !deletedIds.contains(apiRequestType))
        return availability
    }

    /**
     * リクエストされた求人のキャッシュ情報からフォルダ種別を取得する。
     *
     * @param apiRequestType 求人番号
     * @param viewType 画面種別
     */
    fun findMatchingCodes(apiRequestType: String?, viewType: ViewTransitionType): ArrayList<String> {
        val availabilities = ArrayList<String>()
        var ids: HashSet<String>
        val deletedIds: HashSet<String>

        if (viewType == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST) {
            ids = jobListIds
            deletedIds = jobListDeletedIds
        } else {
            ids = searchListIds
            deletedIds = searchListDeletedIds
        }

        // Each set holds a number at most once, so the result is empty, ["2"], ["99999"], or ["2",
        // "99999"] when the number is both live and expired.
        if (0 != ids.size) {
            for (result in ids) {
                if (StringUtils.isEqual(result, apiRequestType)) {
                    availabilities.add("2")
                }
            }
        }

        if (0 != deletedIds.size) {
            for (result in deletedIds) {
                if (StringUtils.isEqual(result, apiRequestType)) {
                    availabilities.add("99999")
                }
            }
        }
        return  availabilities
    }

    /**
     * 求人情報をキャッシュに保持する。
     *
     * @param request リクエスト情報
     * @param context アプリケーションのコンテキスト
     */
    fun cacheSearchResult(request: JobOfferSubscriptionModel.SubscriptionRequest, context: Context) {
        val responseDto = request.responseDto
        // Forbidden responses, and those whose error message equals the default internal-error
        // text, leave the cache unchanged.
        if (ActivityHelper.isForbidden(responseDto)) {
            return
        }
        val serverErrorMessage = ActivityHelper.getErrorMessage(context, responseDto, context.getString(R.string.message_api_default_error_internal))
        if (StringUtils.isEqual(serverErrorMessage, context.getString(R.string.message_api_default_error_internal))) {
            // サーバーエラーのため、保持しない。
            return
        }
        if (ActivityHelper.isSuccess(responseDto)) {
            val requestDto = request.requestDto
            // The requested numbers come from secondCode, which must not be null here; the !!
            // throws otherwise.
            val fileCodeList = JobOfferIdParser.parseIds(requestDto.secondCode!!).toMutableList()
            val mailFileList = responseDto.appliedList
            // These are aliases of searchListIds and jobListIds, not copies, so adds go straight
            // into the shared sets.
            val searchListCache: HashSet<String> = searchListIds
            val jobListCache: HashSet<String> = jobListIds
            val searchListType = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST
            if (mailFileList != null && mailFileList.size != 0) {
                for (record in responseDto.appliedList) {
                    with(record.jobofferManagementNo) {
                        jobListCache.add(this)
                        jobListCacheIds.add(this)
                        // Only search-list requests also feed the search list, the search cache
                        // and both detail sets.
                        if (requestDto.viewTransitionType == searchListType) {
                            // 検索リストからのリクエストの場合
                            searchListCache.add(this)
                            searchCacheIds.add(this)
                            searchDetailIds.add(this)
                            searchDetailCacheIds.add(this)
                        }
                        // indexOf and removeAt drop only the first occurrence, so a number listed
                        // twice in secondCode keeps one copy and still counts as not returned.
                        fileCodeList.indexOf(this).also { index ->
                            if (-1 != index) {
                                // 応答に含まれた求人番号をリストから除外
                                fileCodeList.removeAt(index)
                            }
                        }
                    }
                }
            }

            val expireFileList = responseDto.expiredList
            if (expireFileList != null && expireFileList.size != 0) {
                for (record in responseDto.expiredList) {
                    with(record.jobofferManagementNo) {
                        jobListDeletedIds.add(this)
                        jobListCacheDeletedIds.add(this)
                        if (requestDto.viewTransitionType == searchListType) {
                            // 検索リストからのリクエストの場合
                            searchListDeletedIds.add(this)
                            searchCacheDeletedIds.add(this)
                        }
                        fileCodeList.indexOf(this).also { index ->
                            if (-1 != index) {
                                // 応答に含まれた求人番号をリストから除外
                                fileCodeList.removeAt(index)
                            }
                        }
                    }
                }
            }

            // 応答に含まれなかった求人番号を一覧キャッシュに追加
            if (fileCodeList.size != 0) {
                // Leftovers go into the list sets only, not into jobListCacheIds or
                // searchCacheIds. For example secondCode "A,B,C" with applied [A] and expired [B]
                // leaves C: hasCachedIds sees it, while isAvailable still answers true for it.
                for (fileCode in fileCodeList) {
                    jobListCache.add(fileCode)
                    if (requestDto.viewTransitionType == searchListType) {
                        searchListCache.add(fileCode)
                    }
                }
            }
        }
    }

    /**
     * 求人詳細情報をキャッシュに保持する。
     *
     * @param request リクエスト情報
     * @param context アプリケーションのコンテキスト
     */
    fun cacheDetailResult(request: JobOfferSubscriptionModel.SubscriptionRequest, context: Context) {
        val responseDto = request.responseDto
        if (ActivityHelper.isForbidden(responseDto)) {
            return
        }
        val serverErrorMessage = ActivityHelper.getErrorMessage(context, responseDto, context.getString(R.string.message_api_default_error_internal))
        if (StringUtils.isEqual(serverErrorMessage, context.getString(R.string.message_api_default_error_internal))) {
            // サーバーエラーのため、保持しない。
            return
        }
        if (ActivityHelper.isSuccess(responseDto)) {
            val requestDto = request.requestDto
            // Unlike cacheSearchResult, a request from any view other than the search list only
            // parses the numbers and adds nothing.
            val fileCodeList = JobOfferIdParser.parseIds(requestDto.secondCode!!).toMutableList()
            val mailFileList = responseDto.appliedList
            val detailListCache: HashSet<String> = searchDetailIds
            val searchListType = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST
            if (mailFileList != null && mailFileList.size != 0) {
                for (record in responseDto.appliedList) {
                    with(record.jobofferManagementNo) {
                        if (requestDto.viewTransitionType == searchListType) {
                            // 検索リストからのリクエストの場合
                            detailListCache.add(this)
                            searchDetailCacheIds.add(this)
                        }
                        fileCodeList.indexOf(this).also { index ->
                            if (-1 != index) {
                                // 応答に含まれた求人番号をリストから除外
                                fileCodeList.removeAt(index)
                            }
                        }
                    }
                }
            }

            if (fileCodeList.size != 0) {
                for (fileCode in fileCodeList) {
                    if (requestDto.viewTransitionType == searchListType) {
                        // 検索リストからのリクエストの場合
                        detailListCache.add(fileCode)
                    }
                }
            }
        }
    }

    /**
     * 対象画面種別の求人キャッシュ情報の有無を検証する。
     *
     * @param viewType 対象画面種別
     */
    fun hasCachedIds(viewType: ViewTransitionType): Boolean {
        val ids: HashSet<String>
        val deletedIds: HashSet<String>

        if (viewType == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST) {
            ids = jobListIds
            deletedIds = jobListDeletedIds
        } else {
            ids = searchListIds
            deletedIds = searchListDeletedIds
        }
        // True as soon as either the live or the expired set for the view holds anything.
        return if (0 == ids.size
            && 0 == deletedIds.size
        ) {
            false
        } else {
            true
        }
    }

    /**
     * 共有インスタンス、求人番号のパース処理およびイベント通知を扱う。
     */
    companion object JobOfferIdParser {
        /**
         * Single shared cache reached through the companion; every caller using instance sees the
         * same sets and hubs.
         */
        @JvmField
        val instance = JobOfferCache()

        /** [instance] の呼び名 (UpdateJobOfferBookmark) */
        @JvmStatic
        fun getInstance(): JobOfferCache = instance

        /**
         * カンマ区切りの求人番号をリストに分割する。
         */
        fun parseIds(jobofferCode: String): ArrayList<String> {
            // Splits on commas without trimming; "A,B" gives [A, B], and an empty string gives one
            // empty element.
            return ArrayList<String>(listOf(*jobofferCode.split(",").toTypedArray()))
        }

        /**
         * API実行結果を通知する。
         *
         * @param record 実行結果
         * @param apiRequestType 結果コード
         */
        @JvmStatic
        fun postResultEvent(record: JobSearchRepository.ErrorResult, apiRequestType: Int) {
            // Request type 60 posts nothing.
            if (apiRequestType == 60) {
                return
            }
            val event = UpdateJobSearchJobOfferBookmarkCorpListEvent(record)
            EventBus.getDefault().post(event)
        }

        /**
         * API実行結果を通知する。
         *
         * @param record 実行結果
         */
        @JvmStatic
        fun postUpdateEvent(record: JobSearchRepository.ErrorResult) {
            val result = record.result
            if (ActivityHelper.isSuccess(result)) {
                // Same message-code mapping as removeFromEvent, so the posted folder code matches
                // the type that method computes for the same result.
                var folderCode = result.folderTypeCode
                if (StringUtils.isEqual("pdtapi_0013_3002", result.messageCode)) {
                    folderCode = "2"
                } else if (StringUtils.isEqual("pdtapi_0013_3001", result.messageCode)) {
                    folderCode = "99999"
                }

                val event = JobOfferEvent(result.jobofferManagementNo, folderCode)
                EventBus.getDefault().post(event)
            }
        }

    }
}
