package analytics

/**
 * チュートリアルで計測する操作. [suffix] は [AnalyticsEvent] の TUTORIAL{ページ}_ の後に付く名前.
 */
enum class AnalyticsAction(val suffix: String) {
    /** ページ表示 */
    PV("P"),
    /** ×ボタン */
    CLOSE("CLOSE"),
    /** 次のページへスワイプ */
    PAGE_NEXT("NEXT"),
    /** 前のページへスワイプ */
    PAGE_RETURN("RETURN"),
    /** ページ送りボタン */
    PAGER_BUTTON_CLICK("PAGER"),
}
