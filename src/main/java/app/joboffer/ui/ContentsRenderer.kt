/*
 * Defers a HomeContents call for a stored HomeTodoListData. invoke ignores changed and passes
 * flags with bit 0 set, so 8 becomes 9.
 */
package app.joboffer.ui

import kotlin.Function2
import app.viewmodel2.HomeTodoListData

class ContentsRenderer(state: HomeTodoListData, flags: Int) : Function2<j0.g_2, Int, Unit> {
    private val state = state
    private val flags = flags

    override fun invoke(
        composer: j0.g_2,
        changed: Int
    ) {
        HomeContents(
            state,
            composer,
            flags or 1
        )
    }
}
