package app.jobOffer

/**
 * 一覧で応募に選んだ件数を知らせるイベント
 * @param listType 一覧の種別 (0: 紹介求人, 1: ブックマーク)
 * @param count 選んだ件数
 */
data class SubscriptionCountEvent(
    val listType: Int,
    val count: Int
)
