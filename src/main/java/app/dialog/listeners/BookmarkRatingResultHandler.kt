/*
 * Casts a result to GalsaNexViewModel.GalsaNexResult and dismisses the rating dialog once its data
 * is non-null; null data leaves the dialog open.
 */
package app.dialog.listeners

import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import kotlin.jvm.internal.Lambda

class BookmarkRatingResultHandler(
        val dialog: BookmarkFeedbackRatingDialog
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(result: Any?) {
        result as GalsaNexViewModel.GalsaNexResult<*>
        result.data?.run {
            dialog.dismiss()
        }
    }
}
