/*
 * Adapts the fragment's AppliedJobStatusContent into a (Composer, Int) -> Unit value.
 */
package app.holder

import androidx.compose.runtime.Composer
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeAppliedJobStatusFragment

/**
 * [HomeAppliedJobStatusFragment.AppliedJobStatusContent]
 *
 * composable 設定用の関数リテラルをラッピング
 */
internal class AppliedJobStatusContentLambda(
    private val fragment: HomeAppliedJobStatusFragment,
    changedAccessor: Int
) : Function2<Composer, Int, Unit> {

    val changed: Int = changedAccessor

    override operator fun invoke(composer: Composer, i: Int): Unit = with(fragment) {
        // Passes the stored mask, not the incoming Int, with its lowest bit set: 6 becomes 7.
        AppliedJobStatusContent(composer, changed or 0x1)
    }
}
