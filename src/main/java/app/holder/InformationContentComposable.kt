/*
 * Compose lambda that renders the information fragment's content.
 */
package app.holder

import androidx.compose.runtime.Composer
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment

class InformationContentComposable(
    private val fragment: HomeInformationFragment,
    private val __changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // The changed argument is ignored; the stored value is used with bit one set.
        fragment.renderContent(composer, __changed or 0b1)
    }
}
