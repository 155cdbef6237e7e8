/*
 * Holds four request values as public mutable Java fields, each null until the caller sets it.
 */
package app.bookmark

/**
 * おすすめ求人のフォルダ移動 (気になる登録・解除) API のリクエスト。folderTypeCode "1" で気になる。
 * memberId は会員のキー (アクセストークン)。
 */
class RecommendRequest {
    @JvmField var version: String? = null
    @JvmField var memberId: String? = null
    @JvmField var jobofferManagementNo: String? = null
    @JvmField var folderTypeCode: String? = null
}
