package analytics

/**
 * 応募の種類 (応募確認をどの画面から出したか).
 */
enum class ApplicationType {
    /** 1件の応募 */
    APPLICATION_SINGLE,

    /** 1件の応募確認 */
    APPLICATION_CONFIRMATION_REQUEST_SINGLE,

    /** 求人カードの振り分けからの1件の応募確認 */
    APPLICATION_CONFIRMATION_REQUEST_SINGLE_JOB_OFFER_CARD_SORTING,
}
