package bookmark

/**
 * フィードバック情報保持データ
 * @param folderMoveEventType フォルダ移動イベント種別
 * @param jobOfferType 求人種別
 */
data class BookmarkFeedbackData(val folderMoveEventType: JobOfferEvent,
                                val jobOfferType: JobOfferType) {

    /**
     * フォルダ名取得
     * @return フォルダ名
     */
    fun getFolderName() = when(folderMoveEventType) {
        is JobOfferEvent.JobOffer -> folderMoveEventType.event.folderName!!
        is JobOfferEvent.JobOfferSearch -> folderMoveEventType.event.folderName!!
    }

    /**
     * 求人アイテム取得
     * @return 求人アイテム
     */
    fun getJobOfferData() = when(folderMoveEventType) {
        is JobOfferEvent.JobOffer -> folderMoveEventType.event.jobOffer!!
        is JobOfferEvent.JobOfferSearch -> folderMoveEventType.event.jobOffer!!
    }
}
