package app.joboffer.ui

import androidx.compose.ui.platform.f2_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.t0_2
import com.google.android.gms.internal.measurement.q2_2
import jp.co.solnevan.agent.pdt.android.R

object CardViews {
    /**
     * Draws one card. It is dimmed, transparent and flat when its status is Enabled with a zero
     * count.
     */
    fun RenderCard(items: Int, item: SectionCard, onClickCard: () -> Unit, composer: j0.g_2, changed: Int) {
        var dirty = changed
        val restartComposer = composer.t(-651619401)
        // Each argument gets its own bit range: items uses mask 14, item 112, onClickCard 896.
        // Within each range, 4/32/256 mean changed and 2/16/128 mean unchanged.
        if (changed and 14 == 0) {
            dirty = (if (restartComposer.m(items)) 4 else 2) or changed
        }
        if (changed and 112 == 0) {
            dirty = dirty or (if (restartComposer.C(item)) 32 else 16)
        }
        val dirtyFlags = if (changed and 896 == 0) dirty or (if (restartComposer.C(onClickCard)) 256 else 128) else dirty
        // If all three arguments are unchanged, dirtyFlags holds 2|16|128 = 146, and 146 and 731
        // is 146, so the body is skipped.
        if (dirtyFlags and 731 == 146 && restartComposer.w()) {
            restartComposer.f()
        } else {
            // Only an Enabled card with a count of 0 is hidden. Every other status always shows.
            val isVisible = when (item.status) {
                ReviewCallback.Enabled -> item.count > 0
                else -> true
            }
            val opacity: Float
            val colorAlpha: Float
            val elevation: Float
            if (isVisible) {
                // Each branch opens its own keyed group with h and closes it with P(false), so the
                // two branches stay distinct.
                restartComposer.h(-317034197)
                // Opacity and colorAlpha both read the same g0.k_2.a_6 value.
                val contentAlpha = g0.k_2.a_6
                opacity = (restartComposer.c(contentAlpha) as Number).toFloat()
                colorAlpha = (restartComposer.c(contentAlpha) as Number).toFloat()
                restartComposer.P(false)
                elevation = 1f
            } else {
                restartComposer.h(-317034069)
                a1.f1_2.t(restartComposer, 0)
                restartComposer.P(false)
                elevation = 0f
                colorAlpha = 0f
                // In this state colorAlpha 0 makes the background and border fully transparent,
                // and 0.38 dims the whole card.
                opacity = 0.38f
            }

            // The card fills the width and is 100 high.
            val modifier = a0.e1_2.g(a0.e1_2.f(v0.h_2.a_2.a), 100f)

            restartComposer.h(-492369756)

            var interactionSource: Any? = restartComposer.Z()
            // The sentinel means nothing is stored yet. The z.m_2 is created once, stored with D0,
            // and reused on every later pass.
            if (interactionSource === j0.g_2.a_2.a) {
                interactionSource = z.m_2()
                restartComposer.D0(interactionSource)
            }

            restartComposer.P(false)

            // The opacity applies to the whole clickable area.
            val cardModifier = androidx.activity.k_2.x(
                x.r_2.b(modifier, interactionSource as z.l_2, null, isVisible, null, onClickCard, 24),
                opacity
            )

            val cardBackgroundColor = a1.g0_2.a(q2_2.d(R.color.base_white, restartComposer), colorAlpha)
            val cardBorderColor = a1.g0_2.a(a1.g0_2.g, colorAlpha)

            // 16f is used for both shapes; change them together.
            androidx.compose.ui.platform.w_2.a(
                x0.l_2.a(cardModifier, 5f, d0.f_2.a(16f), false, cardBackgroundColor, cardBorderColor),
                d0.f_2.a(16f),
                0L,
                null,
                elevation,
                g0_2.i(restartComposer, -1304667750, { composer2: j0.g_2, changed2: Int ->
                    if (changed2 and 11 == 2 && composer2.w()) {
                        composer2.f()
                    } else {
                        val constraintSet = g0_2.d(CardConstraintSet)
                        val content = g0_2.i(composer2, 242398996, ContentRenderer(items, dirtyFlags, item))

                        composer2.h(-270262697)

                        val layoutModifier = v0.h_2.a_2.a

                        androidx.activity.k_2.a0(0, null, 7)

                        composer2.h(-270260906)

                        composer2.h(-3687241)

                        var needsUpdate: Any? = composer2.k()
                        val empty = j0.g_2.a_2.a
                        // The 0L state is created once and kept across passes.
                        if (needsUpdate === empty) {
                            needsUpdate = p7.a_2.O(0L, j0.x2_2.a)
                            composer2.u(needsUpdate)
                        }

                        composer2.y()

                        val needsUpdateState = needsUpdate as j0.l1_2

                        composer2.h(-3687241)

                        var rememberedMeasurer: Any? = composer2.k()
                        // The q2.e0_2 is created once and kept, so layout and semantics share one
                        // instance.
                        if (rememberedMeasurer === empty) {
                            rememberedMeasurer = q2.e0_2()
                            composer2.u(rememberedMeasurer)
                        }

                        composer2.y()

                        val measurer = rememberedMeasurer as q2.e0_2
                        val measurePolicy = g0_2.H(needsUpdateState, constraintSet, measurer, composer2)

                        // Only a q2.b0_2 is given needsUpdateState.
                        if (constraintSet is q2.b0_2) {
                            constraintSet.a = needsUpdateState
                        }

                        val editableSet = constraintSet as? q2.d0_2
                        // For any set that is not a q2.d0_2, measurer.b becomes null and g is not
                        // called.
                        measurer.b = editableSet
                        editableSet?.g(measurer.a)

                        val scaleFactor = measurer.l
                        // A NaN measurer.l selects the plain branch. Any other value scales the
                        // layout by that factor on both axes.
                        if (!scaleFactor.isNaN()) {
                            composer2.h(-270260292)

                            val scale = measurer.l
                            val scaledModifier = a1.f1_2.y(layoutModifier, scale, scale)

                            composer2.h(-1990474327)

                            val boxMeasurePolicy = a0.g_2.c(v0.a_2.a_3.a, false, composer2)

                            composer2.h(1376089335)

                            val density = composer2.c(t0_2.e_4) as m2.b_2
                            val layoutDirection = composer2.c(t0_2.k_3) as m2.j_2
                            val nodeFactory = q1.a_2.a_3.b_5
                            val materializer = o1.s_2.b(layoutModifier)

                            // Throws if the applier is not a j0.d_2.
                            if (composer2.B() !is j0.d_2) {
                                p7.a_2.I()
                                throw NullPointerException()
                            }

                            composer2.v()

                            // A new node is made from nodeFactory only when p() is true. Otherwise
                            // the existing node is reused.
                            if (composer2.p()) {
                                composer2.j(nodeFactory)
                            } else {
                                composer2.q()
                            }

                            composer2.A()

                            a1.f1_2.A(composer2, boxMeasurePolicy, q1.a_2.a_3.e_4)
                            a1.f1_2.A(composer2, density, q1.a_2.a_3.d_4)
                            a1.f1_2.A(composer2, layoutDirection, q1.a_2.a_3.f)
                            composer2.l()

                            a8.a_2.d(0, materializer, j0.k2_2(composer2), composer2, 2058660585)

                            composer2.h(-1253629305)

                            val boxScope = a0.j_2.a

                            o1.s_2.a(
                                u1.p_2.a(scaledModifier, false, ConstrainStartLambda(measurer)),
                                g0_2.i(composer2, -819900598, ContentsRendererSpacer(measurer, content)),
                                measurePolicy,
                                composer2,
                                48,
                                0
                            )

                            // These closing calls match the groups opened above, so their count
                            // must stay in step with the h calls.
                            measurer.d(boxScope, scaleFactor, composer2, 518)
                            composer2.y()
                            composer2.y()
                            composer2.z()
                            composer2.y()
                            composer2.y()
                            composer2.y()
                        } else {
                            composer2.h(-270259702)

                            o1.s_2.a(
                                u1.p_2.a(layoutModifier, false, SemanticsBlock(measurer)),
                                g0_2.i(composer2, -819901122, LayoutContentRenderer(measurer, content)),
                                measurePolicy,
                                composer2,
                                48,
                                0
                            )

                            composer2.y()
                        }

                        composer2.y()
                        composer2.y()
                    }

                    Unit
                }),
                restartComposer,
                28
            )
        }
        // On restart the card is redrawn with the same arguments and changed with its lowest bit
        // set.
        restartComposer.S()?.d = { composer2: j0.g_2, _: Int ->
            RenderCard(
                items,
                item,
                onClickCard,
                composer2,
                changed or 1
            )

            Unit
        }
    }

    /**
     * Draws the count followed by the "件" unit, aligned on a common bottom line.
     */
    fun RenderCount(item: SectionCard, composer: j0.g_2, changed: Int) {
        val restartComposer = composer.t(-1594310604)
        val dirty = if (changed and 14 == 0) (if (restartComposer.C(item)) 4 else 2) or changed else changed

        // Skips when the item bits equal 2 (unchanged) and w() allows it.
        if (dirty and 11 == 2 && restartComposer.w()) {
            restartComposer.f()
        } else {
            val modifier = v0.h_2.a_2.a
            val fillWidthModifier = a0.e1_2.f(modifier)
            // 40 serves as both the row height and the count font size. Change it once and both
            // follow.
            val countSize = 40f
            val rowModifier = g0_2.B(a0.e1_2.g(fillWidthModifier, countSize), "view_id_contents")
            val rowArrangement = a0.d_2.e

            restartComposer.h(693286680)

            val verticalAlignment = v0.a_2.a_3.e
            val rowMeasurePolicy = a0.x0_2.a(rowArrangement, verticalAlignment, restartComposer)

            restartComposer.h(-1323940314)

            val localDensity = t0_2.e_4
            val density = restartComposer.c(localDensity) as m2.b_2
            val localLayoutDirection = t0_2.k_3
            val layoutDirection = restartComposer.c(localLayoutDirection) as m2.j_2
            val localViewConfiguration = t0_2.o_3
            val viewConfiguration = restartComposer.c(localViewConfiguration) as f2_2
            val nodeFactory = q1.a_2.a_3.b_5
            val materializer = o1.s_2.b(rowModifier)
            val applier = restartComposer.a

            // Throws if the applier is not a j0.d_2. The same check is repeated for the inner row.
            if (applier !is j0.d_2) {
                p7.a_2.I()
                throw NullPointerException()
            }

            restartComposer.v()
            if (restartComposer.K) {
                restartComposer.j(nodeFactory)
            } else {
                restartComposer.q()
            }

            restartComposer.x = false
            val setMeasurePolicy = q1.a_2.a_3.e_4
            a1.f1_2.A(restartComposer, rowMeasurePolicy, setMeasurePolicy)
            val setDensity = q1.a_2.a_3.d_4
            a1.f1_2.A(restartComposer, density, setDensity)
            val setLayoutDirection = q1.a_2.a_3.f
            a1.f1_2.A(restartComposer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = q1.a_2.a_3.g

            bb.n_2.i(
                0,
                materializer,
                bb.q_2.c(restartComposer, viewConfiguration, setViewConfiguration, restartComposer),
                restartComposer,
                2058660585
            )

            restartComposer.h(-678309503)

            restartComposer.h(693286680)

            val innerRowMeasurePolicy = a0.x0_2.a(a0.d_2.a, verticalAlignment, restartComposer)

            restartComposer.h(-1323940314)

            val innerDensity = restartComposer.c(localDensity) as m2.b_2
            val innerLayoutDirection = restartComposer.c(localLayoutDirection) as m2.j_2
            val innerViewConfiguration = restartComposer.c(localViewConfiguration) as f2_2
            val innerMaterializer = o1.s_2.b(modifier)

            if (applier !is j0.d_2) {
                p7.a_2.I()
                throw NullPointerException()
            }

            restartComposer.v()
            if (restartComposer.K) {
                restartComposer.j(nodeFactory)
            } else {
                restartComposer.q()
            }

            restartComposer.x = false
            a1.f1_2.A(restartComposer, innerRowMeasurePolicy, setMeasurePolicy)
            a1.f1_2.A(restartComposer, innerDensity, setDensity)
            a1.f1_2.A(restartComposer, innerLayoutDirection, setLayoutDirection)

            bb.n_2.i(
                0,
                innerMaterializer,
                bb.q_2.c(restartComposer, innerViewConfiguration, setViewConfiguration, restartComposer),
                restartComposer,
                2058660585
            )

            restartComposer.h(-678309503)

            val count = item.count
            val countText = when (item.status) {
                // An ERROR status shows "-" instead of the number.
                ReviewCallback.ERROR -> "-"
                else -> count.toString()
            }

            // Grey only for Enabled with count 0, the same rule that hides the card in RenderCard.
            // unitColorRes below must follow the same rule.
            val countColorRes = when (item.status) {
                ReviewCallback.Enabled -> {
                    if (count > 0) {
                        R.color.font_blue_home_theme
                    } else {
                        R.color.home_job_status_text_disable
                    }
                }
                else -> {
                    R.color.font_blue_home_theme
                }
            }

            val countFontSize = (restartComposer.c(localDensity) as m2.b_2).L(countSize)
            val bottomAlignment = v0.a_2.a_3.g

            ab.a_2.a(
                a0.l1_2(bottomAlignment),
                countText,
                countColorRes,
                countFontSize,
                0,
                0,
                0,
                null,
                false,
                restartComposer,
                0,
                496
            )

            // A 4 gap separates the number from the unit.
            a1.f1_2.e(
                a0.e1_2.i(modifier, 4f),
                restartComposer,
                6
            )

            // The unit is drawn at 11, smaller than the 40 count.
            val unitFontSize = (restartComposer.c(localDensity) as m2.b_2).L(11f)

            val unitColorRes = when (item.status) {
                ReviewCallback.Enabled -> {
                    if (count > 0) {
                        R.color.font_blue_home_theme
                    } else {
                        R.color.home_job_status_text_disable
                    }
                }
                else -> {
                    R.color.font_blue_home_theme
                }
            }

            val unitColor = q2_2.d(unitColorRes, restartComposer)

            g0.b3_2.b(
                "件",
                a0.l1_2(bottomAlignment),
                unitColor,
                unitFontSize,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                null,
                null,
                restartComposer,
                6,
                3072,
                57328
            )

            // These calls close the inner and outer rows opened above, in reverse order.
            bb.o_2.e(restartComposer, false, false, true, false)

            bb.o_2.e(restartComposer, false, false, false, true)

            restartComposer.P(false)
            restartComposer.P(false)
        }

        restartComposer.S()?.d = { composer2: j0.g_2, _: Int ->
            RenderCount(
                item,
                composer2,
                changed or 1
            )

            Unit
        }
    }

    /**
     * Draws the title text that g0_2.O returns for items.
     */
    fun RenderTitle(items: Int, composer: j0.g_2, changed: Int) {
        val restartComposer = composer.t(-948239738)
        val dirty = if (changed and 14 == 0) (if (restartComposer.m(items)) 4 else 2) or changed else changed

        if (dirty and 11 == 2 && restartComposer.w()) {
            restartComposer.f()
        } else {
            val title = g0_2.O(
                items,
                restartComposer
            )
            val titleModifier = g0_2.B(
                a0.e1_2.k(v0.h_2.a_2.a),
                "view_id_title"
            )
            // The title is drawn at size 10.
            val fontSize = (restartComposer.c(t0_2.e_4) as m2.b_2).L(10f)

            g0.b3_2.b(
                title,
                titleModifier,
                q2_2.d(R.color.home_text_theme_dark_blue, restartComposer),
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
                1,
                null,
                null,
                restartComposer,
                0,
                3072,
                57328
            )
        }

        // On restart the title is redrawn with the same items and changed with its lowest bit set.
        restartComposer.S()?.d = { composer2: j0.g_2, _: Int ->
            RenderTitle(
                items,
                composer2,
                changed or 1
            )

            Unit
        }
    }
}
