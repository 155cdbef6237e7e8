package app.joboffer.ui

import com.google.android.gms.internal.measurement.q2_2
import jp.co.solnevan.agent.pdt.android.R

/**
 * In both functions bit 0 of changed is set on reruns, and each parameter owns a three-bit slot in
 * changed and dirty: bits 1–3, 4–6, 7–9, 10–12, 13–15.
 */
object StatusPanel {
    @JvmStatic
    fun showFooter(
        text: String,
        showDivider: Boolean,
        composer: j0.g_2,
        changed: Int
    ) {
        var dirty = changed
        val composerImpl = composer.t(1992835552)
        // Only a slot left at zero by the caller is filled here, with 0x4 or 0x2 depending on
        // composerImpl.C(text); a slot the caller already set is kept.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.C(text)) 0x4 else 0x2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.d(showDivider)) 0x20 else 0x10
        }
        // 0x5b keeps bit 0 plus the low and high bit of both slots. It equals 0x12 only when bit 0
        // is clear and the slots read 0x2 and 0x10: 0x12 can skip, 0x14 masks to 0x10 and runs the
        // body.
        if ((dirty and 0x5b) == 0x12 && composerImpl.w()) {
            composerImpl.f()
        } else {
            val runtimeMarker = j0.c0_2.a_6
            val modifier = v0.h_2.a_2.a
            val columnModifier = a0.e1_2.k(a0.e1_2.j(modifier))
            val horizontalAlignment = v0.a_2.a_3.i
            val verticalArrangement = a0.d_2.e
            composerImpl.h(-483455358)
            val measurePolicy = a0.o_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.h(-1323940314)
            val densityLocal = androidx.compose.ui.platform.t0_2.e_4
            val density = composerImpl.c(densityLocal) as m2.b_2
            val layoutDirection = composerImpl.c(androidx.compose.ui.platform.t0_2.k_3) as m2.j_2
            val viewConfiguration =
                composerImpl.c(androidx.compose.ui.platform.t0_2.o_3) as androidx.compose.ui.platform.f2_2
            val nodeFactory = q1.a_2.a_3.b_5
            val content = o1.s_2.b(columnModifier)
            if (composerImpl.a !is j0.d_2) {
                p7.a_2.I()
            }
            composerImpl.v()
            if (composerImpl.K) {
                composerImpl.j(nodeFactory)
            } else {
                composerImpl.q()
            }
            composerImpl.x = false
            a1.f1_2.A(composerImpl, measurePolicy, q1.a_2.a_3.e_4)
            a1.f1_2.A(composerImpl, density, q1.a_2.a_3.d_4)
            a1.f1_2.A(composerImpl, layoutDirection, q1.a_2.a_3.f)
            bb.n_2.i(
                0,
                content,
                bb.q_2.c(composerImpl, viewConfiguration, q1.a_2.a_3.g, composerImpl),
                composerImpl,
                2058660585
            )
            composerImpl.h(-1163856341)
            val textDensity = composerImpl.c(densityLocal) as m2.b_2
            val textSize = 14f
            val sp = textDensity.L(textSize)
            val textColor = q2_2.d(R.color.font_grey, composerImpl)
            val horizontalPadding = 15f
            // The second slot gets 0x30, the same 0b110 pattern showStatus gives defaulted
            // arguments.
            g0.b3_2.b(
                text,
                androidx.activity.k_2.S(modifier, horizontalPadding, 0f, horizontalPadding, 0f, 10),
                textColor,
                sp,
                null,
                null,
                null,
                0L,
                null,
                h2.e_2(3),
                0L,
                0,
                false,
                0,
                null,
                null,
                composerImpl,
                (dirty and 0xe) or 0x30,
                0,
                65008
            )
            val reloadText = androidx.compose.ui.platform.g0_2.O(R.string.list_reload_text, composerImpl)
            val reloadSp = (composerImpl.c(densityLocal) as m2.b_2).L(textSize)
            val reloadColor = q2_2.d(R.color.font_grey, composerImpl)
            // Only 48 (0x30) is passed: reloadText comes from a string resource, not a parameter,
            // so no slot of dirty is forwarded.
            g0.b3_2.b(
                reloadText,
                androidx.activity.k_2.S(modifier, horizontalPadding, 0f, horizontalPadding, 0f, 10),
                reloadColor,
                reloadSp,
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
                composerImpl,
                48,
                0,
                65520
            )
            composerImpl.h(-823380369)
            // The divider call runs only when showDivider is true. It reuses horizontalPadding
            // (15f) in a different argument position than the texts.
            if (showDivider) {
                ab.c_2.a(
                    androidx.activity.k_2.S(modifier, 0f, horizontalPadding, 0f, 0f, 13),
                    q2_2.d(R.color.divider_grey, composerImpl),
                    composerImpl,
                    6
                )
            }
            bb.o_2.e(composerImpl, false, false, false, true)
            composerImpl.P(false)
            composerImpl.P(false)
        }
        // Reached on both the skip and the body path, so a skipped call still sets its rerun
        // lambda. When S() returns null, no rerun is set.
        val scope = composerImpl.S()
        if (scope != null) {
            // Re-invokes this function when the group is recomposed
            scope.d = { nextComposer: j0.g_2, _: Int ->
                showFooter(text, showDivider, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Renders a column wired to currentOnClick whose body depends on type.ordinal. Bits 1, 2, 4, 8
     * and 16 of defaults mark type, text, isLoading, showDivider and onClick as defaulted.
     */
    @JvmStatic
    fun showStatus(
        type: StatusType,
        text: String,
        isLoading: Boolean,
        showDivider: Boolean,
        onClick: () -> Unit,
        composer: j0.g_2,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val composerImpl = composer.t(-1197563694)
        // A defaulted parameter's slot is set to 0b110 (6, 0x30, 0x180, 0xc00, 0x6000). Under the
        // 0xb6db mask this reads the same as unchanged, so defaults never prevent skipping.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.C(type)) 4 else 2) or changed
        }
        val textDefault = defaults and 2
        var currentText = text
        if (textDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.C(text)) 32 else 16
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.d(isLoading)) 256 else 128
        }
        val dividerDefault = defaults and 8
        var currentShowDivider = showDivider
        if (dividerDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composerImpl.d(showDivider)) 2048 else 1024
        }
        val onClickDefault = defaults and 0x10
        var currentOnClick = onClick
        if (onClickDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or if (composerImpl.C(onClick)) 16384 else 8192
        }
        // 9362 is 2+16+128+1024+8192: all five slots unchanged and bit 0 clear. Any slot holding
        // its changed value, or a rerun with bit 0 set, runs the body.
        if ((dirty and 0xb6db) == 9362 && composerImpl.w()) {
            composerImpl.f()
        } else {
            // Defaults are substituted only on the body path; a skipped call keeps the passed
            // values, which the rerun lambda then captures.
            if (textDefault != 0) {
                currentText = ""
            }
            if (dividerDefault != 0) {
                currentShowDivider = false
            }
            if (onClickDefault != 0) {
                currentOnClick = {}
            }
            val runtimeMarker = j0.c0_2.a_6
            val modifier = v0.h_2.a_2.a
            composerImpl.h(-492369756)
            // A new z.m_2 is built and handed to D0 only when Z() returns the j0.g_2.a_2.a
            // sentinel. Every other time the earlier instance is reused, so it survives reruns.
            var interactionSource = composerImpl.Z()
            if (interactionSource === j0.g_2.a_2.a) {
                interactionSource = z.m_2()
                composerImpl.D0(interactionSource)
            }
            composerImpl.P(false)
            val columnModifier = a0.e1_2.j(
                a0.e1_2.f(
                    androidx.activity.k_2.S(
                        x.r_2.b(modifier, interactionSource as z.l_2, null, false, null, currentOnClick, 28),
                        0f,
                        14f,
                        0f,
                        12f,
                        5
                    )
                )
            )
            val horizontalAlignment = v0.a_2.a_3.i
            val verticalArrangement = a0.d_2.e
            composerImpl.h(-483455358)
            val measurePolicy = a0.o_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.h(-1323940314)
            val density = composerImpl.c(androidx.compose.ui.platform.t0_2.e_4) as m2.b_2
            val layoutDirection = composerImpl.c(androidx.compose.ui.platform.t0_2.k_3) as m2.j_2
            val viewConfiguration =
                composerImpl.c(androidx.compose.ui.platform.t0_2.o_3) as androidx.compose.ui.platform.f2_2
            val nodeFactory = q1.a_2.a_3.b_5
            val content = o1.s_2.b(columnModifier)
            if (composerImpl.a !is j0.d_2) {
                p7.a_2.I()
            }
            composerImpl.v()
            if (composerImpl.K) {
                composerImpl.j(nodeFactory)
            } else {
                composerImpl.q()
            }
            composerImpl.x = false
            a1.f1_2.A(composerImpl, measurePolicy, q1.a_2.a_3.e_4)
            a1.f1_2.A(composerImpl, density, q1.a_2.a_3.d_4)
            a1.f1_2.A(composerImpl, layoutDirection, q1.a_2.a_3.f)
            bb.n_2.i(
                0,
                content,
                bb.q_2.c(composerImpl, viewConfiguration, q1.a_2.a_3.g, composerImpl),
                composerImpl,
                2058660585
            )
            composerImpl.h(-1163856341)
            // Depends on StatusType's declaration order: 0 is footer, 1 is progress, 2 is progress
            // or footer by isLoading, and anything else draws nothing. Reordering the constants
            // changes what each value shows.
            val ordinal = type.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Draws nothing, but keeps an h/P(false) pair like the other branches.
                        composerImpl.h(-1231309036)
                        composerImpl.P(false)
                    } else {
                        composerImpl.h(-1231309353)
                        // isLoading is read only for ordinal 2; ordinals 0 and 1 ignore it.
                        if (isLoading) {
                            composerImpl.h(-1231309310)
                            g0.f1_2.a(null, q2_2.d(R.color.progress_color, composerImpl), 0f, composerImpl, 0, 5)
                            composerImpl.P(false)
                        } else {
                            composerImpl.h(-1231309145)
                            // Moves text's slot (bits 4–6) down by 3 and showDivider's (bits
                            // 10–12) down by 6 into showFooter's two slots. For example, 0x10 and
                            // 0x400 become 0x2|0x10 = 0x12.
                            showFooter(
                                currentText,
                                currentShowDivider,
                                composerImpl,
                                (dirty shr 6 and 0x70) or (dirty shr 3 and 0xe)
                            )
                            composerImpl.P(false)
                        }
                        composerImpl.P(false)
                    }
                } else {
                    composerImpl.h(-1231309565)
                    g0.f1_2.a(null, q2_2.d(R.color.progress_color, composerImpl), 0f, composerImpl, 0, 5)
                    composerImpl.P(false)
                }
            } else {
                composerImpl.h(-1231309705)
                // Same slot remapping as the ordinal-2 footer call.
                showFooter(
                    currentText,
                    currentShowDivider,
                    composerImpl,
                    (dirty shr 6 and 0x70) or (dirty shr 3 and 0xe)
                )
                composerImpl.P(false)
            }
            bb.o_2.e(composerImpl, false, false, true, false)
            composerImpl.P(false)
        }
        val scope = composerImpl.S()
        if (scope != null) {
            // Captures values after default substitution. defaults is passed through unchanged, so
            // defaulted parameters are substituted again on the rerun.
            val restartText = currentText
            val restartShowDivider = currentShowDivider
            val restartOnClick = currentOnClick
            // Re-invokes this function when the group is recomposed
            scope.d = { nextComposer: j0.g_2, _: Int ->
                showStatus(
                    type,
                    restartText,
                    isLoading,
                    restartShowDivider,
                    restartOnClick,
                    nextComposer,
                    changed or 1,
                    defaults
                )
            }
        }
    }
}
