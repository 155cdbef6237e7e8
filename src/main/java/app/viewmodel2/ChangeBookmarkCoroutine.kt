/*
 * Saves a bookmark change for the map dialog through one of two repositories. The repository is
 * picked by whether the loaded job offer came from a search or recommendation detail. The result
 * is recorded in the browsing history model and then reported to the callback.
 */
package app.viewmodel2

import helper.ActivityHelper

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
    // With no job offer response loaded, it returns without calling back.
    val detailDto = jobOfferResponse.value ?: return@changeBookmark
    val isSearchDetail = detailDto.isJobSearchDetail || detailDto.isJobRecommendDetail
    val ret =

        if (isSearchDetail) {
            getMapModel().model.jobSearchRepo
                .saveAndSearch(getMapModel().model.mLoginStateModel.getAccessToken(),
                    id,
                    segment2,
                    segment10,20).result
        } else {
            getMapModel().model.searchRepo.moveFolder(getMapModel().model.mLoginStateModel.getAccessToken(),id,segment2,null,20).response
        }

    // The history update runs before any callback, and only when getSegment2() and its jsno are
    // both non-null.
    getMapModel().model.let { facade ->
        facade.lazyHolder.value.getSegment2()?.jsno?.also {
            facade.browsingHistoryModel
                .updateFolderType(it,ret.jobofferManagementNo,ret.folderTypeCode,ret)
        }
    }

    // 各種遷移処理
    if (ActivityHelper.isSuccess(ret)) {
        // Exactly one callback fires. Success calls onDetailFound, error calls onAppliedFound, and
        // anything else calls onNotFound.
        callback.onDetailFound(ret)
    } else if (ActivityHelper.isError(ret)) {
        callback.onAppliedFound(ret)
    } else {
        callback.onNotFound(ret)
    }
}
