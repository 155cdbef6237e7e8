/*
 * Holds one section's display data. loadMore and hasNext are extension aliases for pagination and
 * hasMore, so a write through hasNext changes the same Pagination the section holds.
 */
package bookmark

import app.dto.JobOfferPostJFCassetteItemDto

/**
 * 掲載求人・JobFeed 一覧の 1 セクション分の表示データ（ヘッダー・求人・続きの有無・ラベル種別）
 */
class SectionViewData(
    val header: JobOfferPostJFCassetteHeaderData,
    val items: MutableList<JobOfferPostJFCassetteItemDto>,
    val pagination: Pagination,
    val type: SectionType = SectionType.NONE,
) {
    /** 「もっと見る」で続きを読み込めるか */
    class Pagination(var hasMore: Boolean)
}

/** 「もっと見る」の状態 (pagination) */
val SectionViewData.loadMore: SectionViewData.Pagination
    get() = pagination

var SectionViewData.Pagination.hasNext: Boolean
    get() = hasMore
    set(value) {
        hasMore = value
    }
