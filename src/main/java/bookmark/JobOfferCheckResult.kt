/*
 * isAppealable and isSubmitted echo the career sheet flag; isConfirmed and isCompleted echo the
 * resume flag.
 */
package bookmark

/**
 * 応募前の書類提出状況（職務経歴書・履歴書が提出済みか）
 */
data class JobOfferCheckResult(
    val isSubmitCareerSheet: Boolean,
    val isSubmitResume: Boolean,
) {
    val isAppealable get() = isSubmitCareerSheet
    val isConfirmed get() = isSubmitResume
    val isSubmitted get() = isSubmitCareerSheet
    val isCompleted get() = isSubmitResume
}
