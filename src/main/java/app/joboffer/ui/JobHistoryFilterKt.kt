package app.joboffer.ui

import jp.co.solnevan.agent.pdt.android.R
import model.FilterState
import widget.HorizontalDivider
import widget.VerticalDivider

/**
 * Filter bar: an outer constraint layout holding the bar and a divider, with the bar itself a
 * nested constraint layout of eight items. recomposeFlag carries two 3-bit slots, 0xe for modifier
 * and 0x70 for state, plus bit 0.
 */
fun FilterPanel(
    modifier: v0.h_2,
    state: FilterState,
    parentComposer: j0.g_2,
    recomposeFlag: Int,
) {
    val composer = parentComposer.t(1592988506)

    // A slot the caller already filled is kept as is. A zero slot is filled here with 4 or 2 for
    // modifier and 32 or 16 for state. For example, recomposeFlag 0 with both checks false gives 2
    // or 16 = 18.
    val newComposeFlag = if ((recomposeFlag and 0xe) == 0)
        (if (composer.C(modifier)) 4 else 2) or recomposeFlag else recomposeFlag

    val flagsToUse = if ((recomposeFlag and 0x70) == 0) newComposeFlag or
            (if (composer.C(state)) 32 else 16) else newComposeFlag
    // 0x5b keeps bits 0, 1, 3, 4 and 6. The result equals 18 only when bit 0 is clear, modifier
    // reported 2 and state reported 16. Any other value, or composer.w() false, runs the body;
    // otherwise composer.f() runs instead.
    if ((flagsToUse and 0x5b) != 18 || !composer.w()) {

        val runtimeInfo = j0.c0_2.a_6

        val fillModifier = a0.e1_2.j(a0.e1_2.k(modifier))

        // Each composer.h call in this function is closed by the composer.P(false) that follows
        // it. This outer one closes at the end of the body, so adding or removing either side
        // unbalances the pair.
        composer.h(-270267587)

        composer.h(-3687241)

        var rememberedMeasurer = composer.Z()
        val empty = j0.g_2.a_2.a

        // The measurer, scope and flag below are created only when the slot holds the empty
        // marker. Later passes reuse the stored objects, so state kept inside them survives
        // recomposition.
        if (rememberedMeasurer == empty) {
            rememberedMeasurer = q2.e0_2()
            composer.D0(rememberedMeasurer)
        }

        composer.P(false)

        val measurer = rememberedMeasurer as q2.e0_2

        composer.h(-3687241)

        var rememberedScope = composer.Z()

        if (rememberedScope == empty) {
            rememberedScope = q2.n_2()
            composer.D0(rememberedScope)
        }

        composer.P(false)

        val scope = rememberedScope as q2.n_2

        composer.h(-3687241)
        var rememberedFlag = composer.Z()

        if (rememberedFlag == empty) {
            // Created with false on the first pass only. The same object is then handed to the
            // layout call on every pass.
            rememberedFlag = p7.a_2.O(false, j0.x2_2.a)
            composer.D0(rememberedFlag)
        }

        composer.P(false)

        // layoutPair.a is used as the measure policy and layoutPair.b as the callback run when the
        // helpers value changes. Both casts must match what this call returns.
        val layoutPair = androidx.compose.ui.platform.g0_2.I(
            scope,
            rememberedFlag as j0.l1_2,
            measurer,
            composer
        )

        val measurePolicy = layoutPair.a as o1.b0_2
        val onHelpersChanged = layoutPair.b as () -> Unit

        o1.s_2.a(
            u1.p_2.a(
                fillModifier,
                false
            ) { semantics: u1.a0_2 ->
                q2.g0_2.a(semantics, measurer)
            },
            androidx.compose.ui.platform.g0_2.i(
                composer,
                -819894182
            ) { contentComposer: j0.g_2, contentFlags: Int ->
                if (((contentFlags and 0xb) xor 2) == 0 && contentComposer.w()) {
                    // Reached only when contentFlags and 0xb equals 2 and composer.w() is true.
                    // For example, contentFlags 2 gives 2 xor 2 = 0.
                    contentComposer.f()
                } else {
                    val constraintState = scope
                    // Read before any constraints are built, so the comparison at the end of this
                    // block can detect a change made while building.
                    val helpersHashCode = constraintState.b

                    constraintState.e()
                    constraintState.d()

                    // The first ref taken is used for the bar and the second for the divider. Both
                    // lambdas below capture these refs.
                    val barRef = constraintState.c()
                    val dividerRef = constraintState.c()

                    val baseModifier = v0.h_2.a_2.a

                    contentComposer.h(1157296644)

                    // The lambda captures dividerRef. It is rebuilt when dividerRef reports a
                    // change or the slot is empty, and reused otherwise.
                    val dividerChanged = contentComposer.C(dividerRef)
                    var barConstraints = contentComposer.k()
                    val contentEmpty = j0.g_2.a_2.a

                    if (dividerChanged || barConstraints == contentEmpty) {
                        barConstraints = { constrain: q2.f_2 ->
                            val parent = constrain.c
                            r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                            r7.b_2.t0(constrain.g, dividerRef.c, 0.0f, 6)
                            a1.m0_2.n(constrain.d, parent.b, 0.0f, 6)
                            a1.m0_2.n(constrain.f, parent.d, 0.0f, 6)
                            Unit
                        }
                        contentComposer.u(barConstraints)
                    }

                    contentComposer.y()

                    // The constrained modifier is wrapped in the size calls and then given the
                    // filter_bar colour. The result becomes the root modifier of the nested
                    // layout.
                    val barModifier = androidx.activity.k_2.z(
                        a0.e1_2.f(
                            a0.e1_2.g(
                                q2.n_2.b(
                                    baseModifier,
                                    barRef,
                                    barConstraints as (q2.f_2) -> Unit
                                ),
                                46
                            )
                        ),
                        com.google.android.gms.internal.measurement.q2_2.d(
                            R.color.filter_bar,
                            contentComposer
                        ),
                        a1.u0_2.a
                    )

                    // Nested constraint layout holding the filter items of the bar
                    contentComposer.h(-270267587)

                    // Same remember pattern as the outer layout. The nested layout keeps its own
                    // measurer, scope and flag, so the two layouts never share them.
                    contentComposer.h(-3687241)
                    var rememberedBarMeasurer = contentComposer.k()

                    if (rememberedBarMeasurer == contentEmpty) {
                        rememberedBarMeasurer = q2.e0_2()
                        contentComposer.u(rememberedBarMeasurer)
                    }
                    contentComposer.y()

                    val barMeasurer = rememberedBarMeasurer as q2.e0_2

                    contentComposer.h(-3687241)
                    var rememberedBarScope = contentComposer.k()

                    if (rememberedBarScope == contentEmpty) {
                        rememberedBarScope = q2.n_2()
                        contentComposer.u(rememberedBarScope)
                    }

                    contentComposer.y()

                    val barScope = rememberedBarScope as q2.n_2

                    contentComposer.h(-3687241)
                    var rememberedBarFlag = contentComposer.k()

                    if (rememberedBarFlag == contentEmpty) {
                        rememberedBarFlag = p7.a_2.O(false, j0.x2_2.a)
                        contentComposer.u(rememberedBarFlag)
                    }
                    contentComposer.y()

                    val barLayoutPair = androidx.compose.ui.platform.g0_2.I(
                        barScope,
                        rememberedBarFlag as j0.l1_2,
                        barMeasurer,
                        contentComposer
                    )

                    val barMeasurePolicy = barLayoutPair.a as o1.b0_2
                    val onBarHelpersChanged = barLayoutPair.b as () -> Unit

                    o1.s_2.a(
                        u1.p_2.a(
                            barModifier,
                            false
                        ) { semantics: u1.a0_2 ->
                            q2.g0_2.a(semantics, barMeasurer)
                        },
                        androidx.compose.ui.platform.g0_2.i(
                            contentComposer,
                            -819894182
                        ) { barComposer: j0.g_2, barFlags: Int ->
                            if (((barFlags and 0xb) xor 2) == 0 && barComposer.w()) {
                                barComposer.f()
                            } else {
                                val barState = barScope
                                val barHelpersHashCode = barState.b

                                barState.e()
                                barState.d()

                                // Eight refs, one per item. The constraints form a chain: each
                                // item's d side links to the previous ref's d, and its f side
                                // links to the next ref's b. The first item links to parent.b and
                                // the last to parent.d. Inserting an item means changing both
                                // neighbours' lambdas and their keys.
                                val closedCheckRef = barState.c()
                                val closedLabelRef = barState.c()
                                val unreadCheckRef = barState.c()
                                val unreadLabelRef = barState.c()
                                val selectCheckRef = barState.c()
                                val selectLabelRef = barState.c()
                                val separatorRef = barState.c()
                                val toggleRef = barState.c()

                                val closedChecked = state.closedFilterChecked
                                val itemBaseModifier = v0.h_2.a_2.a

                                // 1157296644 is used before a single keyed check and 511388516
                                // before two, matching the rest of this file. Keep the number in
                                // step with the key count.
                                barComposer.h(1157296644)
                                val closedLabelChanged = barComposer.C(closedLabelRef)
                                var closedCheckConstraints = barComposer.k()
                                val barEmpty = j0.g_2.a_2.a

                                // The lambda captures only parent and closedLabelRef, so
                                // closedLabelRef is its only key.
                                if (closedLabelChanged || closedCheckConstraints == barEmpty) {
                                    closedCheckConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, parent.b, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, closedLabelRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(closedCheckConstraints)
                                }
                                barComposer.y()

                                val closedCheckModifier = q2.n_2.b(
                                    itemBaseModifier,
                                    closedCheckRef,
                                    closedCheckConstraints as (q2.f_2) -> Unit
                                )
                                val onClosedClick = state.onClosedFilterClick
                                // Passing 0 leaves every slot empty, so FilterCheckbox checks
                                // checked, onClick and modifier itself.
                                FilterCheckbox(closedChecked, onClosedClick, closedCheckModifier, barComposer, 0)

                                barComposer.h(511388516)
                                // Boolean `or` evaluates both calls every time. With `||`, the
                                // second call would be skipped whenever the first is true, which
                                // changes the number of calls made on each pass. The other two-key
                                // checks below rely on the same rule.
                                val closedLabelKeysChanged =
                                    barComposer.C(closedCheckRef) or barComposer.C(unreadCheckRef)
                                var closedLabelConstraints = barComposer.k()

                                if (closedLabelKeysChanged || closedLabelConstraints == barEmpty) {
                                    closedLabelConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, closedCheckRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, unreadCheckRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(closedLabelConstraints)
                                }
                                barComposer.y()

                                // The closed label shares onClosedClick with its checkbox, so
                                // tapping either one fires the same action. The flag 6 is
                                // explained at FilterLabel.
                                FilterLabel(
                                    R.string.textClosedFilter,
                                    onClosedClick,
                                    q2.n_2.b(
                                        itemBaseModifier,
                                        closedLabelRef,
                                        closedLabelConstraints as (q2.f_2) -> Unit
                                    ),
                                    barComposer,
                                    6
                                )

                                barComposer.h(511388516)
                                val unreadCheckKeysChanged =
                                    barComposer.C(closedLabelRef) or barComposer.C(unreadLabelRef)
                                var unreadCheckConstraints = barComposer.k()

                                if (unreadCheckKeysChanged || unreadCheckConstraints == barEmpty) {
                                    unreadCheckConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, closedLabelRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, unreadLabelRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(unreadCheckConstraints)
                                }
                                barComposer.y()

                                val unreadCheckModifier = q2.n_2.b(
                                    itemBaseModifier,
                                    unreadCheckRef,
                                    unreadCheckConstraints as (q2.f_2) -> Unit
                                )
                                val unreadChecked = state.unreadFilterChecked
                                val onUnreadClick = state.onUnreadFilterClick
                                FilterCheckbox(unreadChecked, onUnreadClick, unreadCheckModifier, barComposer, 0)

                                barComposer.h(511388516)
                                val unreadLabelKeysChanged =
                                    barComposer.C(unreadCheckRef) or barComposer.C(selectCheckRef)
                                var unreadLabelConstraints = barComposer.k()

                                if (unreadLabelKeysChanged || unreadLabelConstraints == barEmpty) {
                                    unreadLabelConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, unreadCheckRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, selectCheckRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(unreadLabelConstraints)
                                }
                                barComposer.y()

                                FilterLabel(
                                    R.string.textUnReadFilter,
                                    onUnreadClick,
                                    q2.n_2.b(
                                        itemBaseModifier,
                                        unreadLabelRef,
                                        unreadLabelConstraints as (q2.f_2) -> Unit
                                    ),
                                    barComposer,
                                    6
                                )

                                barComposer.h(511388516)
                                val selectCheckKeysChanged =
                                    barComposer.C(unreadLabelRef) or barComposer.C(selectLabelRef)
                                var selectCheckConstraints = barComposer.k()

                                if (selectCheckKeysChanged || selectCheckConstraints == barEmpty) {
                                    selectCheckConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, unreadLabelRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, selectLabelRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(selectCheckConstraints)
                                }
                                barComposer.y()

                                val selectCheckModifier = q2.n_2.b(
                                    itemBaseModifier,
                                    selectCheckRef,
                                    selectCheckConstraints as (q2.f_2) -> Unit
                                )
                                val selectChecked = state.selectFilterChecked
                                val onSelectClick = state.onSelectFilterClick
                                FilterCheckbox(selectChecked, onSelectClick, selectCheckModifier, barComposer, 0)

                                barComposer.h(511388516)
                                val selectLabelKeysChanged =
                                    barComposer.C(selectCheckRef) or barComposer.C(separatorRef)
                                var selectLabelConstraints = barComposer.k()

                                if (selectLabelKeysChanged || selectLabelConstraints == barEmpty) {
                                    selectLabelConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, selectCheckRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, separatorRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(selectLabelConstraints)
                                }
                                barComposer.y()

                                FilterLabel(
                                    R.string.textSelectFilter,
                                    onSelectClick,
                                    q2.n_2.b(
                                        itemBaseModifier,
                                        selectLabelRef,
                                        selectLabelConstraints as (q2.f_2) -> Unit
                                    ),
                                    barComposer,
                                    6
                                )

                                // Keyed on both neighbours because the lambda links to
                                // selectLabelRef.d and toggleRef.b.
                                barComposer.h(511388516)
                                val separatorKeysChanged =
                                    barComposer.C(selectLabelRef) or barComposer.C(toggleRef)
                                var separatorConstraints = barComposer.k()

                                if (separatorKeysChanged || separatorConstraints == barEmpty) {
                                    separatorConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, selectLabelRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, toggleRef.b, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(separatorConstraints)
                                }
                                barComposer.y()

                                // The separator sits in the chain like any other item. Removing it
                                // means relinking selectLabelRef and toggleRef directly and
                                // updating their keys.
                                VerticalDivider(
                                    q2.n_2.b(
                                        itemBaseModifier,
                                        separatorRef,
                                        separatorConstraints as (q2.f_2) -> Unit
                                    ),
                                    com.google.android.gms.internal.measurement.q2_2.d(
                                        R.color.divider_grey,
                                        barComposer
                                    ),
                                    barComposer,
                                    0
                                )

                                // The toggle is the last item, linked to parent.d. Its only
                                // captured ref is separatorRef, hence the single key.
                                barComposer.h(1157296644)
                                val separatorChanged = barComposer.C(separatorRef)
                                var toggleConstraints = barComposer.k()

                                if (separatorChanged || toggleConstraints == barEmpty) {
                                    toggleConstraints = { constrain: q2.f_2 ->
                                        val parent = constrain.c
                                        r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                                        r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                                        a1.m0_2.n(constrain.d, separatorRef.d, 0.0f, 6)
                                        a1.m0_2.n(constrain.f, parent.d, 0.0f, 6)
                                        Unit
                                    }
                                    barComposer.u(toggleConstraints)
                                }
                                barComposer.y()

                                val toggleModifier = q2.n_2.b(
                                    itemBaseModifier,
                                    toggleRef,
                                    toggleConstraints as (q2.f_2) -> Unit
                                )
                                FilterToggle(state.toggleChecked, state.onToggleClick, toggleModifier, barComposer, 0)

                                // Same check as the outer layout, using the nested layout's own
                                // callback.
                                if (barState.b != barHelpersHashCode) {
                                    onBarHelpersChanged.invoke()
                                }
                            }
                        },
                        barMeasurePolicy,
                        contentComposer,
                        48,
                        0
                    )

                    contentComposer.y()

                    contentComposer.h(1157296644)

                    // Each of bar and divider captures the other's ref, so each is keyed on the
                    // other.
                    val barChanged = contentComposer.C(barRef)
                    var dividerConstraints = contentComposer.k()

                    if (barChanged || dividerConstraints == contentEmpty) {
                        dividerConstraints = { constrain: q2.f_2 ->
                            r7.b_2.t0(constrain.e, barRef.e, 0.0f, 6)
                            val parent = constrain.c
                            r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                            a1.m0_2.n(constrain.d, parent.b, 0.0f, 6)
                            a1.m0_2.n(constrain.f, parent.d, 0.0f, 6)
                            Unit
                        }
                        contentComposer.u(dividerConstraints)
                    }

                    contentComposer.y()

                    // The divider uses the outer scope's ref and the divider_light_blue colour. It
                    // is laid out by the outer layout, not by the bar.
                    HorizontalDivider(
                        x0.l_2.b(
                            q2.n_2.b(
                                baseModifier,
                                dividerRef,
                                dividerConstraints as (q2.f_2) -> Unit
                            ),
                            2,
                            null,
                            30
                        ),
                        com.google.android.gms.internal.measurement.q2_2.d(
                            R.color.divider_light_blue,
                            contentComposer
                        ),
                        contentComposer,
                        0
                    )

                    // onHelpersChanged runs only when the value read before building differs
                    // afterwards. It never runs on a pass that leaves it unchanged.
                    if (constraintState.b != helpersHashCode) {
                        onHelpersChanged.invoke()
                    }
                }
            },
            measurePolicy,
            composer,
            48, 0
        )

        composer.P(false)
    } else composer.f()

    // Holds the restart lambda only when composer.S() returns non-null.
    val restartScope = composer.S()

    if (restartScope != null) {
        // The restart call passes recomposeFlag or 1. Bit 0 is in the 0x5b mask, so the masked
        // value can never be 18 and the body always runs on restart.
        restartScope.d = { restartComposer: j0.g_2, _: Int ->
            FilterPanel(modifier, state, restartComposer, recomposeFlag or 1)
        }
    }
}

/**
 * Checkbox image that calls onClick when tapped. It has three slots: 0xe for checked, 0x70 for
 * onClick and 0x380 for modifier, filled with 4 or 2, 32 or 16, and 256 or 128.
 */
fun FilterCheckbox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: v0.h_2,
    parentComposer: j0.g_2,
    recomposeFlag: Int,
) {
    val composer = parentComposer.t(1511353756)

    val newComposeFlag = if ((recomposeFlag and 0xe) == 0)
        (if (composer.d(checked)) 4 else 2) or recomposeFlag else recomposeFlag

    val flagsToUse = if ((recomposeFlag and 0x70) == 0) newComposeFlag or
            (if (composer.C(onClick)) 32 else 16) else newComposeFlag

    val flagsToUse2 = if ((recomposeFlag and 0x380) == 0) flagsToUse or
            (if (composer.C(modifier)) 256 else 128) else flagsToUse

    // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. 146 = 2 + 16 + 128 means all three slots reported
    // the low value with bit 0 clear. Only that case can skip the body.
    if ((flagsToUse2 and 0x2db) != 146 || !composer.w()) {

        val runtimeInfo = j0.c0_2.a_6

        val drawableId = if (checked) R.drawable.bt_job_history_checkbox_on else R.drawable.bt_job_history_checkbox_off

        val painter = a1.o0_2.s(
            drawableId,
            composer
        )

        // The description string follows checked, just as the drawable does.
        val description = if (checked) "on" else "off"

        composer.h(-492369756)
        var rememberedSource = composer.Z()
        val empty = j0.g_2.a_2.a

        // The interaction source has no key. It is created once and kept for as long as this slot
        // lives.
        if (rememberedSource == empty) {
            rememberedSource = z.m_2()
            composer.D0(rememberedSource)
        }

        composer.P(false)

        val interactionSource = rememberedSource as z.l_2

        composer.h(1157296644)

        val onClickChanged = composer.C(onClick)
        var clickHandler = composer.Z()

        // Rebuilt only when onClick reports a change or the slot is empty. Otherwise the stored
        // lambda keeps calling the onClick it captured.
        if (onClickChanged || clickHandler == empty) {
            clickHandler = { onClick() }
            composer.D0(clickHandler)
        }

        composer.P(false)

        val clickableModifier = x.r_2.b(
            modifier,
            interactionSource,
            null,
            false,
            null,
            clickHandler as () -> Unit,
            28
        )

        x.j1_2.a(
            painter,
            description,
            clickableModifier,
            null,
            null,
            0.0f,
            null,
            composer,
            8, 120
        )

    } else composer.f()

    val restartScope = composer.S()

    if (restartScope != null) {
        restartScope.d = { restartComposer: j0.g_2, _: Int ->
            FilterCheckbox(checked, onClick, modifier, restartComposer, recomposeFlag or 1)
        }
    }
}

/**
 * Text label that calls onClick when tapped. It uses the same slot layout as FilterCheckbox, with
 * textResId in the first slot.
 */
fun FilterLabel(
    textResId: Int,
    onClick: () -> Unit,
    modifier: v0.h_2,
    parentComposer: j0.g_2,
    recomposeFlag: Int,
) {
    val composer = parentComposer.t(-1863326451)

    // Callers pass 6, which sets the first slot, so composer.m(textResId) is not called. 6 and
    // 0x2db = 2, the same as the "2" branch, so skipping depends only on onClick and modifier.
    val newComposeFlag = if ((recomposeFlag and 0xe) == 0)
        (if (composer.m(textResId)) 4 else 2) or recomposeFlag else recomposeFlag

    val flagsToUse = if ((recomposeFlag and 0x70) == 0) newComposeFlag or
            (if (composer.C(onClick)) 32 else 16) else newComposeFlag

    val flagsToUse2 = if ((recomposeFlag and 0x380) == 0) flagsToUse or
            (if (composer.C(modifier)) 256 else 128) else flagsToUse

    if ((flagsToUse2 and 0x2db) != 146 || !composer.w()) {
        val runtimeInfo = j0.c0_2.a_6

        val text = androidx.compose.ui.platform.g0_2.O(
            textResId,
            composer
        )

        // The size is 10 converted through the value read from composer.c, so it follows that
        // value rather than being a fixed number.
        val fontSize = (composer.c(androidx.compose.ui.platform.t0_2.e_4) as m2.b_2).L(10)

        val textColor = com.google.android.gms.internal.measurement.q2_2.d(R.color.font_black, composer)

        composer.h(-492369756)

        var rememberedSource = composer.Z()
        val empty = j0.g_2.a_2.a

        if (rememberedSource == empty) {
            rememberedSource = z.m_2()
            composer.D0(rememberedSource)
        }

        composer.P(false)

        val interactionSource = rememberedSource as z.l_2
        composer.h(1157296644)

        val onClickChanged = composer.C(onClick)
        var clickHandler = composer.Z()

        if (onClickChanged || clickHandler == empty) {
            clickHandler = { onClick() }
            composer.D0(clickHandler)
        }

        composer.P(false)

        val clickableModifier = x.r_2.b(
            modifier,
            interactionSource,
            null,
            false,
            null,
            clickHandler as () -> Unit,
            28
        )

        g0.b3_2.b(
            text,
            clickableModifier,
            textColor,
            fontSize,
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
            0, 65520
        )
    } else composer.f()

    val restartScope = composer.S()

    if (restartScope != null) {
        restartScope.d = { restartComposer: j0.g_2, _: Int ->
            FilterLabel(textResId, onClick, modifier, restartComposer, recomposeFlag or 1)
        }
    }
}

/**
 * Toggle with the same images as FilterCheckbox, drawn inside its own constraint layout. The whole
 * sized, clickable area handles the tap.
 */
fun FilterToggle(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: v0.h_2,
    parentComposer: j0.g_2,
    recomposeFlag: Int,
) {
    val composer = parentComposer.t(572885486)
    val newComposeFlag = if ((recomposeFlag and 0xe) == 0)
        (if (composer.d(checked)) 4 else 2) or recomposeFlag else recomposeFlag

    val flagsToUse = if ((recomposeFlag and 0x70) == 0) newComposeFlag or
            (if (composer.C(onClick)) 32 else 16) else newComposeFlag

    val flagsToUse2 = if ((recomposeFlag and 0x380) == 0) flagsToUse or
            (if (composer.C(modifier)) 256 else 128) else flagsToUse

    if ((flagsToUse2 and 0x2db) != 146 || !composer.w()) {

        val runtimeInfo = j0.c0_2.a_6

        // The size is applied before the clickable, so the tappable area follows it.
        val sizedModifier = a0.e1_2.i(modifier, 70)

        composer.h(-492369756)

        var rememberedSource = composer.Z()

        val empty = j0.g_2.a_2.a
        if (rememberedSource == empty) {
            rememberedSource = z.m_2()
            composer.D0(rememberedSource)
        }

        composer.P(false)

        val interactionSource = rememberedSource as z.l_2
        composer.h(1157296644)

        val onClickChanged = composer.C(onClick)
        var clickHandler = composer.Z()

        if (onClickChanged || clickHandler == empty) {
            clickHandler = { onClick() }
            composer.D0(clickHandler)
        }

        composer.P(false)

        // This modifier goes on the layout rather than on the icon, so taps anywhere in the layout
        // call onClick.
        val clickableModifier = x.r_2.b(
            sizedModifier,
            interactionSource,
            null,
            false,
            null,
            clickHandler as () -> Unit,
            28
        )

        composer.h(-270267587)

        composer.h(-3687241)

        var rememberedMeasurer = composer.Z()

        if (rememberedMeasurer == empty) {
            rememberedMeasurer = q2.e0_2()
            composer.D0(rememberedMeasurer)
        }

        composer.P(false)

        val measurer = rememberedMeasurer as q2.e0_2

        composer.h(-3687241)
        var rememberedScope = composer.Z()

        if (rememberedScope == empty) {
            rememberedScope = q2.n_2()
            composer.D0(rememberedScope)
        }
        composer.P(false)

        val toggleScope = rememberedScope as q2.n_2

        composer.h(-3687241)
        var rememberedFlag = composer.Z()

        if (rememberedFlag == empty) {
            rememberedFlag = p7.a_2.O(false, j0.x2_2.a)
            composer.D0(rememberedFlag)
        }
        composer.P(false)

        val layoutPair = androidx.compose.ui.platform.g0_2.I(
            toggleScope,
            rememberedFlag as j0.l1_2,
            measurer, composer
        )

        val measurePolicy = layoutPair.a as o1.b0_2
        val onHelpersChanged = layoutPair.b as () -> Unit

        o1.s_2.a(
            u1.p_2.a(
                clickableModifier,
                false
            ) { semantics: u1.a0_2 ->
                q2.g0_2.a(semantics, measurer)
            },
            androidx.compose.ui.platform.g0_2.i(composer, -819894182) { contentComposer: j0.g_2, contentFlags: Int ->
                if (((contentFlags and 0xb) xor 2) == 0 && contentComposer.w()) {
                    contentComposer.f()
                } else {
                    val constraintState = toggleScope
                    val helpersHashCode = constraintState.b

                    constraintState.e()
                    constraintState.d()

                    val iconRef = constraintState.c()

                    // Unlike the filter bar, this constraint lambda is built anew on every pass
                    // rather than cached. It links all four sides to parent.
                    x.j1_2.a(
                        a1.o0_2.s(
                            if (checked) R.drawable.bt_job_history_checkbox_on else R.drawable.bt_job_history_checkbox_off,
                            contentComposer
                        ),
                        if (checked) "on" else "off",
                        q2.n_2.b(v0.h_2.a_2.a, iconRef) { constrain: q2.f_2 ->
                            val parent = constrain.c
                            r7.b_2.t0(constrain.e, parent.c, 0.0f, 6)
                            r7.b_2.t0(constrain.g, parent.e, 0.0f, 6)
                            a1.m0_2.n(constrain.d, parent.b, 0.0f, 6)
                            a1.m0_2.n(constrain.f, parent.d, 0.0f, 6)
                            Unit
                        },
                        null,
                        null,
                        0.0f,
                        null,
                        contentComposer,
                        8, 120
                    )

                    // Same helpers check as FilterPanel, scoped to toggleScope.
                    if (constraintState.b != helpersHashCode) onHelpersChanged.invoke()
                }
            },
            measurePolicy, composer,
            48,
            0
        )
        composer.P(false)
    } else composer.f()

    val restartScope = composer.S()

    if (restartScope != null) {
        restartScope.d = { restartComposer: j0.g_2, _: Int ->
            FilterToggle(checked, onClick, modifier, restartComposer, recomposeFlag or 1)
        }
    }
}
