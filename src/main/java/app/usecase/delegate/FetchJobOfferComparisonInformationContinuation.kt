/*
 * Builds a list of job offers to compare by querying the job offer repository and, when needed,
 * the browsing history repository, all on the IO dispatcher. A first one-item query decides the
 * path: an error response gives Result.Error, any returned item gives an empty success, and an
 * empty result triggers a second query for up to 30 offers with state "0". Up to 10 of those are
 * picked at random, and if fewer than 10 were picked, filtered browsing history fills the free
 * slots. Both groups are mapped to JobOfferCompareData, history first, and the total is trimmed to
 * an even count.
 */
package app.usecase.delegate

import app.contracts.BaseResponse
import app.contracts.JobofferListResponse
import app.text3.Result
import bookmark.BrowsingHistoryRequest
import bookmark.JobOfferCompareData
import bookmark.GalsaNexBrowsingHistoryRowData
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchJobOfferComparisonInformationContinuation(
    private val useCase: BookmarkRequestSender,
) {

    /**
     * Runs on the IO dispatcher and always yields a Result, either Error or Success
     * with a list of JobOfferCompareData.
     */
    suspend fun fetchJobOfferComparisonInformation(): Result<List<JobOfferCompareData>, BaseResponse> = withContext(Dispatchers.IO) {
        // お気に入り求人を取得
        val favoriteList = mutableListOf<JobofferListResponse.JobofferItem>()
        var historyList: List<GalsaNexBrowsingHistoryRowData> = emptyList()
        // The access token is read again for each fetch, and only this first response is passed to
        // isErrorResponse.
        val response = useCase.jobOfferRepository().fetchJobofferList(useCase.accountRepository().getAccessToken(), "1", 1)
        val bookmarkJobOfferListResponse = response.response
        val bookmarkList = bookmarkJobOfferListResponse.jobofferList ?: mutableListOf()
        // A null jobofferList becomes an empty list through the fallback above, so it leads to the
        // second query just as an empty one does.
        val nullFlag = bookmarkList.isEmpty()
        if (ActivityHelper.isErrorResponse(bookmarkJobOfferListResponse)) {
            return@withContext Result.Error((bookmarkJobOfferListResponse))
        } else {
            // お気に入り求人が存在する場合は空のリストを返す
            if (!nullFlag) {
                return@withContext Result.Success(emptyList<JobOfferCompareData>())
            } else {
                // お気に入り求人が存在しない場合は、閲覧履歴求人求人を取得
                // 検索求人閲覧履歴
                var browsingHistoryList: List<GalsaNexBrowsingHistoryRowData>? = null

                val favorite =
                    useCase.jobOfferRepository().fetchJobofferList(
                        useCase.accountRepository().getAccessToken(),
                        "0", // おきにいり状態
                        30 // 取得件数
                    )

                val favoriteJobOfferListResponse =
                    favorite.response
                val favoriteJobOfferList = favoriteJobOfferListResponse.jobofferList ?: mutableListOf()

                // The list is copied so it can be shuffled in place, and taking 10 after the
                // shuffle gives a random pick: for example, 30 offers give 10 and 4 offers give
                // all 4.
                val francFactor = favoriteJobOfferList.toMutableList()

                francFactor.shuffle()

                favoriteList.addAll(
                    francFactor.take(
                        10
                    )
                )

                /**
                 * お気に入求人から10件取得できていなかった場合閲覧履歴を追加
                 */
                if (favoriteList.size != 10) {
                    // When portalToken() returns null, browsingHistoryList stays null and
                    // targetList falls back to an empty list, so only the picked favorites are
                    // returned.
                    useCase.portalToken()?.let { portalToken ->
                        val browsingHistoryBase = useCase.browsingHistoryRepository()
                            .getBrowsingHistory(portalToken)
                            .items
                        val browsingHistoryDtoList = browsingHistoryBase
                            ?.filter {
                                // 閲覧履歴から closedFlag が 1 以外で、folderTypeCode が null・0・3 の求人を取得
                                val folderTypeCode = it.folderTypeCode
                                (it.closedFlag != "1" && (folderTypeCode == null || folderTypeCode == "0" || folderTypeCode == "3"))
                            }
                        browsingHistoryList = browsingHistoryDtoList
                    }
                    // These are the management numbers of the picked favorites. An offer whose
                    // number is null adds nothing, so no history row is excluded on its account.
                    val excludeSet = mutableSetOf<String>()
                    favoriteList.forEach {
                        it.jobofferManagementNo?.let { it1 -> excludeSet.add(it1) }
                    }
                    val targetList = browsingHistoryList?.filterNot {
                        excludeSet.contains(it.jobofferManagementNo)
                    } ?: mutableListOf()
                    val list =
                        targetList.toMutableList()
                    list.shuffle()
                    // Only the free slots are filled: with 7 favorites picked, at most 3 shuffled
                    // history rows are taken.
                    historyList =
                        list.take(
                            10 - favoriteList.size
                        )
                }

            }
            val mapDtoToList =
                favoriteList.map {
                    // Each favorite becomes a POST entry. Prefecture and city come from the first
                    // business place only and are null when bizPlaceList is null or empty.
                    JobOfferCompareData(
                        jobOfferManagementNo = it.jobofferManagementNo,
                        jobHeading =
                        it.jobHeading,
                        prefName = it.bizPlaceList?.firstOrNull()?.prefName,
                        cityName = it.bizPlaceList?.firstOrNull()?.cityName,
                        customerPrComment = it.customerPrComment,
                        translateCorpNameKnjAbb =
                        it.corpNameAbbreviation,
                        salaryClosedFlag = it.salaryClosedFlag,
                        salaryLowMin = it.salaryLowMin,
                        salaryHighMax = it.salaryHighMax,
                        jobOfferType = "JOBOFFER",
                        jobOfferCompareCategory = "POST",
                    )
                }
            val mapHistOfToBrowsingHistory =
                historyList.map {
                    // Each history row becomes a HISTORY entry built from its own prefecture and
                    // city fields, and jobOfferType depends on the source that fromGalsaNex maps
                    // to.
                    JobOfferCompareData(
                        jobOfferManagementNo = it.jobofferManagementNo,
                        jobHeading =
                        it.jobHeading,
                        prefName = it.prefName1,
                        cityName = it.cityName1,
                        customerPrComment = it.customerPrComment,
                        translateCorpNameKnjAbb =
                        it.translateCorpNameKnjAbb,
                        salaryClosedFlag = it.salaryClosedFlag,
                        salaryLowMin = it.salaryLowMin,
                        salaryHighMax = it.salaryHighMax,
                        // 求人検索経由の閲覧履歴は JOBOFFER_SEARCH、それ以外は JOBOFFER
                        jobOfferType =
                        if (BrowsingHistoryRequest.fromValue(it.fromGalsaNex) == BrowsingHistoryRequest.JOB_SEARCH) "JOBOFFER_SEARCH" else "JOBOFFER",
                        jobOfferCompareCategory = "HISTORY"
                    )

                }
            // History entries come before favorites, so an odd-count trim drops the last favorite
            // whenever any favorite is present.
            val apiList =
                mapHistOfToBrowsingHistory + mapDtoToList

            // 件数が奇数の場合は末尾の1件を除く
            if (apiList.size % 2 != 0) {
                // An odd size is at least 1, so size here is never negative. For example, 7
                // entries become the first 6.
                val size = apiList.size - 1
                val apiListV2 = apiList.take(if (size < 0) 0 else size)
                return@withContext Result.Success(apiListV2)
            }
            return@withContext (Result.Success(apiList))
        }
    }
}
