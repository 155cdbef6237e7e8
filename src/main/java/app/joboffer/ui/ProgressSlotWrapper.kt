/*
 * Same body as ProgressSlot: calls slotState.c before slotContent, or only composer.f() when
 * changed masked by 0xb equals 2 and composer.w() holds.
 */
package app.joboffer.ui

class ProgressSlotWrapper(
    val slotState: q2.e0_2,
    slotContent: q0.a_2
) : (j0.g_2, Int) -> Unit {
    val slotContent: Function2<j0.g_2, Int, Any?> = slotContent

    override fun invoke(composer: j0.g_2, changed: Int) {
        if ((changed and 0xb xor 2) == 0 && composer.w()) {
            composer.f()
        } else {
            slotState.c(composer, 8)
            slotContent.invoke(composer, 6)
        }
    }
}
