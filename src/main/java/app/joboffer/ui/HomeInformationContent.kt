/*
 * Composable lambda that emits the label_home_information text in the font_grey_home_theme color.
 * It places the text through HomeInformationLabelConstraints in the scope returned by
 * scrollState.c(). It compares scrollState.b before and after the text and calls onChanged when
 * the two values differ.
 */
package app.joboffer.ui

import jp.co.solnevan.agent.pdt.android.R
import q2.n_2

class HomeInformationContent(
    private val scrollState: n_2,
    private val onChanged: () -> Unit
) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changed: Int) {
        // The body runs unless the low bits of changed equal 2 and composer.w() returns true. For
        // example, changed 0 always runs it, while changed 2 with w() true calls f() instead.
        if ((changed and 0xb) != 2 || !composer.w()) {
            // Read before e() and c(), so any change to b made by those calls or by the text
            // emission is caught below.
            val changedState = scrollState.b
            scrollState.e()
            val constraintLayoutStateScope = scrollState.c()
            g0.b3_2.b(
                androidx.compose.ui.platform.g0_2.O(R.string.label_home_information, composer),
                n_2.b(
                    androidx.activity.k_2.S(
                        a1.f1_2.y(v0.h_2.a_2.a, 1.2f, 1f),
                        12f,
                        0f,
                        0f,
                        0f,
                        14
                    ),
                    constraintLayoutStateScope,
                    HomeInformationLabelConstraints
                ),
                com.google.android.gms.internal.measurement.q2_2.d(R.color.font_grey_home_theme, composer),
                (composer.c(androidx.compose.ui.platform.t0_2.e_4) as m2.b_2).L(9f),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65520
            )
            // The layout helpers changed while composing, so the owner has to be told.
            if (scrollState.b != changedState) {
                onChanged()
            }
        } else {
            composer.f()
        }
    }
}
