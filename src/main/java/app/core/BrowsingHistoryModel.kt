/*
 * Keeps each user's browsing history as a BrowsingHistoryList in a file cache keyed by activeId,
 * and rewrites single rows when a job offer's folder or subscription state changes. Every update
 * follows the same path: load the list (or an empty one), find the row by jobofferManagementNo,
 * remove it, build a copy with copyWithUpdates from a map of UPDATE_ITEMS_KYE_* keys, append the
 * copy, and save the whole list. mContext must be set before the first cache access, because the
 * cache is created lazily from it. The lock is held only around the write in saveHistory, not
 * around the load before it.
 */
package app.core

import android.content.Context
import app.cache.Cache
import app.cache.FileCache
import app.contracts.JobofferFolder
import app.net.StringUtils
import bookmark.BrowsingHistoryList
import bookmark.GalsaNexBrowsingHistoryRowData
import java.io.File
import util.isApiError
import util.isSuccess

class BrowsingHistoryModel {
    /**
     * Orders rows by insertBrowsingTimeMillis descending, so the newest visit comes first;
     * comparing o2 to o1 is what reverses the natural order. Example: times 100 and 200 sort as
     * 200, then 100.
     */
    class RecentFirstComparator :
        Comparator<GalsaNexBrowsingHistoryRowData> {
        override fun compare(
            o1: GalsaNexBrowsingHistoryRowData,
            o2: GalsaNexBrowsingHistoryRowData
        ): Int {
            return o2.insertBrowsingTimeMillis.compareTo(o1.insertBrowsingTimeMillis)
        }
    }

    lateinit var mContext: Context
    private val lock = Any()
    /**
     * Created on first use, in "r2cache/browsingHistory" under the app's cache directory. Touching
     * it before mContext is assigned throws UninitializedPropertyAccessException.
     */
    private val browsingHistoryCache: Cache<BrowsingHistoryList> by lazy {
        val cache = FileCache<BrowsingHistoryList>(mContext)
        cache.setDirectory(File(mContext.cacheDir, "r2cache/browsingHistory"))
        cache.maxAge = 1024L * 1024
        cache
    }

    /**
     * Sorts the loaded list in place before returning it. Updates append changed rows at the end,
     * so this sort is what restores newest-first order.
     */
    fun getBrowsingHistory(activeId: String) = let {
        val browsingHistoryList = loadHistory(activeId)
        browsingHistoryList.items.sortWith(comparator)
        browsingHistoryList
    }

    /**
     * Returns a new empty list when the cache has no entry for activeId, so callers never get
     * null. That empty list is not stored until saveHistory is called.
     */
    fun loadHistory(activeId: String) = let {
        browsingHistoryCache.get2(activeId) ?: BrowsingHistoryList()
    }

    fun updateFolderType(
        activeId: String,
        jobofferManagementNo: String?,
        folderTypeCode: String?,
        resultHolder: JobofferFolder
    ) {
        // Nothing changes unless both ids are non-null and the result is a success without an API
        // error.
        if (jobofferManagementNo == null) {
            return
        }
        if (folderTypeCode == null) {
            return
        }
        if (!isSuccess(resultHolder)) {
            return
        }
        if (isApiError(resultHolder)) {
            return
        }
        val browsingHistoryList =
            loadHistory(activeId)
        val updateData = HashMap<String, String>()
        updateData["UPDATE_ITEMS_KYE_FOLDER_TYPE_CODE"] = folderTypeCode
        // Only the first row with a matching jobofferManagementNo is replaced. If the offer is not
        // in the history, nothing is saved.
        val oldItem =
            findItemById(jobofferManagementNo, browsingHistoryList)
        if (oldItem != null) {
            browsingHistoryList.items.remove(oldItem)
            val item = copyWithUpdates(
                oldItem,
                updateData
            )
            // The updated row is appended, so its list position changes. insertBrowsingTimeMillis
            // is copied unchanged, so the sort in getBrowsingHistory puts the row back in its
            // place.
            browsingHistoryList.items.add(item)
            saveHistory(activeId, browsingHistoryList)
        }
    }


    /**
     * Applies a subscription result to each history row whose jobofferManagementNo appears in the
     * comma-separated secondCode. A matched row found in appliedList, or not found in expiredList,
     * gets folder type "2" and applied flag "1". A row found only in expiredList gets closed flag
     * "1". Example: secondCode "A,B", an empty appliedList and an expiredList holding B give row A
     * folder "2" with applied "1", and row B closed "1".
     */
    fun applyUpdateEvent(activeId: String, event: JobOfferSubscriptionModel.SubscriptionRequest) {
        val responseDto = event.responseDto
        if (!isSuccess(responseDto)) {
            return
        }
        if (isApiError(responseDto)) {
            return
        }
        val browsingHistoryList =
            loadHistory(activeId)
        val requestDto = event.requestDto
        var isUpdate = false
        // A null secondCode leaves every row unchanged and saves nothing.
        requestDto.secondCode?.let {
            // Codes are split on commas without trimming, so "A, B" searches for " B" with a
            // leading space.
            val codes =
                it.split(",")
            // カンマ区切りの案件コードをループ
            for (code in codes) {
                val oldItem =
                    findItemById(code, browsingHistoryList)
                // ブラウジング履歴にないならスキップ
                if (oldItem == null) {
                    continue
                }
                // Starts empty so that the closed-only branch keeps the row's folder type and
                // applied flag; the other branches replace the map entirely.
                var updateData: MutableMap<String, String> = hashMapOf()
                // 公開終了したかどうかを判定
                val expiredItems = responseDto.expiredList?.filter { StringUtils.isEqual(code, it.jobofferManagementNo) } ?: emptyList()
                // 応募済みかどうかを判定
                val appliedItems = responseDto.appliedList?.filter { StringUtils.isEqual(code, it.jobofferManagementNo) } ?: emptyList()

                if (appliedItems.isNotEmpty()) {
                    // 一旦 移動済み & 応募済み項目として登録
                    updateData = hashMapOf(
                        "UPDATE_ITEMS_KYE_FOLDER_TYPE_CODE" to "2",
                        "UPDATE_ITEMS_KYE_APPLIED_FLAG" to "1"
                    )
                } else {
                    if (expiredItems.isNotEmpty()) {
                        // 公開終了ならマップにきえたフラグを登録
                        updateData["UPDATE_ITEMS_KYE_CLOSED_FLAG"] = "1"
                    } else {
                        // 一旦 移動済み & 応募済み項目として登録
                        updateData = hashMapOf(
                            "UPDATE_ITEMS_KYE_FOLDER_TYPE_CODE" to "2",
                            "UPDATE_ITEMS_KYE_APPLIED_FLAG" to "1"
                        )
                    }
                }
                // リストから一旦削除して更新情報を追加後に追加
                browsingHistoryList.items.remove(oldItem)
                val newItem = copyWithUpdates(
                    oldItem,
                    updateData
                )
                browsingHistoryList.items.add(newItem)
                isUpdate = true
            }
            // The list is saved once after the loop, and only if at least one code matched a row.
            if (isUpdate) {
                saveHistory(activeId, browsingHistoryList)
            }
        }
    }

    companion object {
        /**
         * Linear search that returns the first row whose jobofferManagementNo matches by
         * StringUtils.isEqual, or null if none does.
         */
        fun findItemById(
            jobofferManagementNo: String,
            browsingHistoryList: BrowsingHistoryList
        ): GalsaNexBrowsingHistoryRowData? {
            for (oldItem in browsingHistoryList.items) {
                if (StringUtils.isEqual(
                        jobofferManagementNo,
                        oldItem.jobofferManagementNo
                    )
                ) {
                    return oldItem
                }
            }
            return null
        }

        /**
         * Works like findItemById, but both jobofferManagementNo and contractGenerationNo must
         * match. Either id may be null; how a null compares is decided by StringUtils.isEqual.
         */
        fun findItemByIds(
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            browsingHistoryList: BrowsingHistoryList
        ): GalsaNexBrowsingHistoryRowData? {
            for (oldItem in browsingHistoryList.items) {
                if (StringUtils.isEqual(
                        jobofferManagementNo,
                        oldItem.jobofferManagementNo
                    )
                    && StringUtils.isEqual(contractGenerationNo, oldItem.contractGenerationNo)
                ) {
                    return oldItem
                }
            }
            return null
        }

        /**
         * Builds a new row that copies every field of item except folderTypeCode, appliedFlag and
         * closedFlag, each of which comes from updateItems when its key is present. Any other keys
         * in the map are ignored. Example: a map holding only "UPDATE_ITEMS_KYE_CLOSED_FLAG" to
         * "1" yields a copy that differs only in closedFlag.
         */
        fun copyWithUpdates(item: GalsaNexBrowsingHistoryRowData, updateItems: MutableMap<String, String>): GalsaNexBrowsingHistoryRowData {
            val newItem = GalsaNexBrowsingHistoryRowData(
                        item.fromGalsaNex,
                item.insertBrowsingTimeMillis,
                item.jobofferManagementNo,
                item.contractGenerationNo,
                item.translateCorpNameKnjAbb,
                item.contactTitle,
                item.jobHeading,
                item.customerPrComment,
                item.prefName1,
                item.cityName1,
                        item.prefName2,
                item.cityName2,
                item.prefName3,
                item.cityName3,
                item.salaryClosedFlag,
                item.salaryLowMin,
                item.salaryHighMax,
                item.expNoneSpecifFlag,
                item.industryNoneSpecifFlag,
                if (updateItems.containsKey("UPDATE_ITEMS_KYE_FOLDER_TYPE_CODE")) updateItems["UPDATE_ITEMS_KYE_FOLDER_TYPE_CODE"] as String else item.folderTypeCode,
                if (updateItems.containsKey("UPDATE_ITEMS_KYE_APPLIED_FLAG")) updateItems["UPDATE_ITEMS_KYE_APPLIED_FLAG"] as String else item.appliedFlag,
                if (updateItems.containsKey("UPDATE_ITEMS_KYE_CLOSED_FLAG")) updateItems["UPDATE_ITEMS_KYE_CLOSED_FLAG"] as String else item.closedFlag,
                item.deliveryEmployeeCode
            )
            return newItem
        }

        /**
         * A single stateless comparator instance shared through the companion and used by
         * getBrowsingHistory.
         */
        val comparator: Comparator<GalsaNexBrowsingHistoryRowData> =
            RecentFirstComparator()
    }

    /**
     * Replaces the whole cached list for activeId. The signature accepts null, which is passed
     * straight on to put2.
     */
    fun saveHistory(activeId: String, browsingHistoryList: BrowsingHistoryList?) {
        synchronized(lock) {
            // 有効期間30日
            browsingHistoryCache.put2(
                activeId,
                browsingHistoryList,
                2592000000L
            )
        }
    }

}
