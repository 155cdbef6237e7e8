/*
 * Composes a constraint-based layout whose content is TitleLayoutContent(text, flags). Outside the
 * skip case, it builds a constraint set from ConstraintSetBuilder and keeps a needsUpdate value
 * and a measurer across calls. It then derives a measure policy from those three and links the
 * measurer to the constraint set. The value measurer.l picks one of two paths: a sized path using
 * a box and InsetContentSlot, or a plain path using MeasurerSemantics and DirectContentSlot.
 */
package app.joboffer.ui

class ConstraintLayoutScreen(

    val text: String,

    val flags: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, changed: Int) {

        // (changed and 0xb) xor 2 is zero only when the masked bits equal exactly 2. For changed =
        // 2, 2 xor 2 = 0, so composer.f() runs if composer.w() is true. For changed = 3, 3 xor 2 =
        // 1, so the layout is always built.
        if (((changed and 0xb) xor 2) == 0 && composer.w()) {

            composer.f()

        } else {

            val localState = j0.c0_2.a_6

            val constraintSet = androidx.compose.ui.platform.g0_2.d(
                ConstraintSetBuilder,
            )

            val content = androidx.compose.ui.platform.g0_2.i(

                composer,

                467246434,

                TitleLayoutContent(text, flags),

            )

            composer.h(-270262697)

            val modifier = v0.h_2.a_2.a

            androidx.activity.k_2.a0(

                0, null, 7,

            )

            composer.h(

                -270260906,

            )

            // Cached in the composition: created once, then reused
            composer.h(-3687241)

            var needsUpdateValue = composer.k()

            // composer.k() returns the stored slot value. Comparing it by identity with this
            // sentinel tells whether a value still has to be created and handed to composer.u.
            // needsUpdate and measurer are both obtained this way.
            val empty = j0.g_2.a_2.a

            if (needsUpdateValue === empty) {

                // needsUpdate starts from 0L. The same object is given to the measure policy and,
                // below, to the constraint set.
                needsUpdateValue = p7.a_2.O(

                    0L, j0.x2_2.a,

                )

                composer.u(needsUpdateValue)

            }

            composer.y()

            val needsUpdate = needsUpdateValue as j0.l1_2<Long>

            composer.h(-3687241)

            var measurerValue = composer.k()

            if (measurerValue === empty) {

                measurerValue = q2.e0_2()

                composer.u(measurerValue)

            }

            composer.y()

            val measurer = measurerValue as q2.e0_2

            val measurePolicy = androidx.compose.ui.platform.g0_2.H(

                needsUpdate, constraintSet, measurer,

                composer,

            )

            // Only a constraint set of type q2.b0_2 gets needsUpdate stored in its field a; any
            // other type is left as it is.
            if (constraintSet is q2.b0_2) {

                constraintSet.a = needsUpdate

            }

            // as? gives null when the constraint set is not a q2.d0_2. In that case measurer.b is
            // set to null and the g call is skipped instead of failing.
            val listener = constraintSet as? q2.d0_2

            measurer.b = listener

            listener?.g(measurer.a)

            val size = measurer.l

            // A NaN measurer.l selects the plain branch. A real value, e.g. 120, selects the sized
            // branch, which passes 120 as both sizes to a1.f1_2.y to derive sizedModifier.
            if (!size.isNaN()) {

                composer.h(-270260292)

                val measuredSize = measurer.l

                val sizedModifier = a1.f1_2.y(

                    modifier, measuredSize,

                    measuredSize,

                )

                composer.h(-1990474327)

                val boxPolicy = a0.g_2.c(

                    v0.a_2.a_3.a,

                    false, composer,

                )

                composer.h(1376089335)

                val density = composer.c(

                    androidx.compose.ui.platform.t0_2.e_4,

                ) as m2.b_2

                val layoutDirection = composer.c(
                    androidx.compose.ui.platform.t0_2.k_3,
                ) as m2.j_2

                val factory = q1.a_2.a_3.b_5

                // skippableUpdate comes from the original modifier, while sizedModifier is applied
                // only to the inner layout further down.
                val skippableUpdate = o1.s_2.b(

                    modifier,

                )

                // The sized branch throws NullPointerException when composer.B() is not a j0.d_2,
                // before any of the calls that follow.
                if (composer.B() !is j0.d_2<*>) {

                    p7.a_2.I()

                    throw NullPointerException()

                }

                composer.v()

                // composer.p() chooses between composer.j(factory) and composer.q(). Either way,
                // the three setters below then receive the box policy, density and layout
                // direction read above.
                if (composer.p()) {

                    composer.j(factory)

                } else {

                    composer.q()

                }

                composer.A()

                a1.f1_2.A(composer, boxPolicy, q1.a_2.a_3.e_4)

                a1.f1_2.A(
                    composer, density,

                    q1.a_2.a_3.d_4,

                )
                a1.f1_2.A(

                    composer, layoutDirection,

                    q1.a_2.a_3.f,

                )

                composer.l()

                a8.a_2.d(

                    0, skippableUpdate,

                    j0.k2_2(

                        composer,

                    ),

                    composer, 2058660585,

                )

                composer.h(-1253629305)

                val boxScope = a0.j_2.a

                // This branch wraps sizedModifier with SemanticsConfigLambda and the content with
                // InsetContentSlot. The other branch uses the unsized modifier, MeasurerSemantics
                // and DirectContentSlot.
                o1.s_2.a(

                    u1.p_2.a(
                        sizedModifier, false, SemanticsConfigLambda(measurer),
                    ),

                    androidx.compose.ui.platform.g0_2.i(

                        composer,

                        -819900598,

                        InsetContentSlot(

                            measurer,

                            content,

                        ),

                    ),

                    measurePolicy, composer, 48,

                    0,

                )

                // measurer.d runs only on the sized path, after the layout call, with the same
                // size value that passed the NaN check.
                measurer.d(

                    boxScope, size, composer,

                    518,

                )

                composer.y()

                composer.y()

                composer.z()

                composer.y()

                composer.y()

                composer.y()

            } else {

                composer.h(-270259702)

                o1.s_2.a(

                    u1.p_2.a(
                        modifier,

                        false,

                        MeasurerSemantics(measurer),
                    ),

                    androidx.compose.ui.platform.g0_2.i(

                        composer,

                        -819901122,

                        DirectContentSlot(

                            measurer,

                            content,

                        ),

                    ),

                    measurePolicy,

                    composer,

                    48, 0,
                )

                composer.y()

            }

            // These two closing calls run on both paths, after the branch-specific calls have
            // finished.
            composer.y()

            composer.y()

        }
    }

}
