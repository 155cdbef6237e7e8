package bookmark

/**
 * ブックマーク (気になる) 処理の結果区分.
 */
enum class BookmarkResultStatus {
    /** 成功 */
    Success,

    /** ログインの有効期限切れ (再ログインへ) */
    ForceLogout,

    /** その他のエラー */
    OtherError,
}
