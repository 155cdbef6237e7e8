package app.viewmodel2

import analytics.CareerItemTypes

/**
 * ブックマーク操作処理
 * @param callback コールバック
 */
 suspend fun JobofferLocationMapDialogViewModel.changeBookmark(
    id:String,
    segment2: String,
    segment10: String?,
    callback: JobofferLocationMapDialogViewModel.JobOfferCallback
) {
    // Returns without calling any callback when no DTO is loaded.
    val detailDto = jobOfferResponse.value ?: return@changeBookmark
    // Recommend details also go through the search path.
    val isSearchDetail = detailDto.isJobSearchDetail || detailDto.isJobRecommendDetail
    val ret =

        if (isSearchDetail) {
            getMapModel().model.mJobSearchModel
                .searchJobOffers(getMapModel().model.getLoginStateModel().jobOfferId,
                    id,
                    segment2,
                    segment10,20).response
        } else {
            getMapModel().model.mJobofferModel.fetchItem(getMapModel().model.getLoginStateModel().jobOfferId,id,segment2,null,20).response
        }

    getMapModel().model.let { facade ->
        facade.searchConditionRepository.value.getSegment2()?.jsno?.also {
            facade.mGalsaNexBrowsingHistoryModel
                .saveHistory(it,ret.jobofferManagementNo,ret.folderTypeCode,ret)
        }
    }

    // 各種遷移処理
    if (CareerItemTypes.isSuccess(ret)) {
        // Exactly one callback fires. Success calls onAppliedFound, error calls onDetailFound, and
        // anything else calls onNotFound.
        callback.onAppliedFound(ret)
    } else if (CareerItemTypes.isError(ret)) {
        callback.onDetailFound(ret)
    } else {
        callback.onNotFound(ret)
    }
}
