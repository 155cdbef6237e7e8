/*
 * Builds a clickable history card wired to onClickAllHistory. It is sized with 270f and 118f and
 * colored from the base_white and cell_border resources, with
 * HomeComposableSingletons.historyButtonContent as its content. Afterwards it sets a lambda on a
 * non-null S() result that calls HistoryButton again.
 */
package app.joboffer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import jp.co.solnevan.agent.pdt.android.R

fun HistoryButton(onClickAllHistory: () -> Unit, composer: j0.g_2, changed: Int) {
    val restartGroup = composer.t(1105076292)
    var dirty = changed
    // Record whether the click callback differs from the previous composition.
    if ((changed and 0xe) == 0) {
        // With changed 0, C returning true gives dirty 4, and 4 and 0xb is 0, so the card is
        // rebuilt. C returning false gives dirty 2, which passes the first skip test.
        dirty = (if (restartGroup.C(onClickAllHistory)) 4 else 2) or changed
    }
    if ((dirty and 0xb) == 2 && restartGroup.w()) {
        restartGroup.f()
    } else {
        val modifier = v0.h_2.a_2.a
        restartGroup.h(-492369756)
        var interactionSource = restartGroup.Z()
        // A new MutableInteractionSource is made only when Z() returns j0.g_2.a_2.a, and it is
        // then passed to D0. The cast below expects any value from Z() to be a
        // MutableInteractionSource.
        if (interactionSource == j0.g_2.a_2.a) {
            interactionSource = MutableInteractionSource()
            restartGroup.D0(interactionSource)
        }
        restartGroup.P(false)
        val sizedModifier = androidx.activity.k_2.x(
            a0.e1_2.g(
                a0.e1_2.i(
                    x.r_2.b(modifier, interactionSource as MutableInteractionSource, null, false, null, onClickAllHistory, 28),
                    270f
                ),
                118f
            ),
            (restartGroup.c(g0.k_2.a_6) as Number).toFloat()
        )
        val backgroundColor = com.google.android.gms.internal.measurement.q2_2.d(R.color.base_white, restartGroup)
        val shadowColor = a1.g0_2.g
        val shadowModifier = x0.l_2.a(sizedModifier, 3f, d0.f_2.a(6), false, backgroundColor, shadowColor)
        val borderColor = com.google.android.gms.internal.measurement.q2_2.d(R.color.cell_border, restartGroup)
        val border = x.o_2(0.1f, a1.c1_2(borderColor))
        androidx.compose.ui.platform.w_2.a(
            shadowModifier,
            d0.f_2.a(6),
            0L,
            border,
            0f,
            HomeComposableSingletons.historyButtonContent,
            restartGroup,
            44
        )
    }
    val scope = restartGroup.S()
    if (scope != null) {
        // Passing changed or 1 sets bit 0 on the original flags, so 0 becomes 1; the Int given to
        // the lambda is ignored.
        scope.d = { restartComposer: j0.g_2, _: Int ->
            HistoryButton(onClickAllHistory, restartComposer, changed or 1)
        }
    }
}
