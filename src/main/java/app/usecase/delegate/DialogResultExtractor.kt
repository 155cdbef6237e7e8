/*
 * Function object that maps a bookmark feedback ReasonItem to its key string, for use wherever a
 * plain function is expected.
 */
package app.usecase.delegate

import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel

object DialogResultExtractor : (BookmarkFeedbackReasonDialogViewModel.ReasonItem) -> String {
    override fun invoke(item: BookmarkFeedbackReasonDialogViewModel.ReasonItem): String {
        return item.key
    }
}
