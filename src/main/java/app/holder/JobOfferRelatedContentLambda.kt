/*
 * Adapts the fragment's ApplyJobOfferContent into a (Composer, Int) -> Unit value that can be
 * handed to Compose.
 */
package app.holder

import androidx.compose.runtime.Composer
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeApplyJobOfferRelatedFragment

/**
 * [HomeApplyJobOfferRelatedFragment.ApplyJobOfferContent]
 *
 * compose関数リテラル (composable 設定用) をラップ
 */
internal class JobOfferRelatedContentLambda(
    private val fragment: HomeApplyJobOfferRelatedFragment,
    changedAccessor: Int
) : Function2<Composer, Int, Unit> {

    val changed: Int = changedAccessor

    // [HomeApplyJobOfferRelatedFragment.ApplyJobOfferContent] にフォワード
    override operator fun invoke(composer: Composer, i: Int): Unit = with(fragment) {
        // The incoming Int is ignored; the stored mask is sent with bit 0 forced on, so 4 becomes
        // 5.
        ApplyJobOfferContent(composer, changed or 1)
    }
}
