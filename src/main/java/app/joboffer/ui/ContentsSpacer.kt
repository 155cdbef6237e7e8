/*
 * On invoke, draws SectionTitle and then HomeContents for the stored state, unless a bit test on
 * changed together with composer.w() routes to composer.f() instead.
 */
package app.joboffer.ui

import app.viewmodel2.HomeTodoListData
import kotlin.Function2

class ContentsSpacer(state: HomeTodoListData) : Function2<j0.g_2, Int, Unit> {
    private val state = state

    override fun invoke(composer: j0.g_2, changed: Int) {
        // The infix and binds before !=. A changed of 2 or 6 masks to 2 and defers to
        // composer.w(), while 0 or 1 masks to 0 or 1 and always draws.
        if (changed and 11 != 2 || !composer.w()) {
            SectionTitle(
                composer,
                0
            )
            HomeContents(
                state,
                composer,
                8
            )
        } else {
            composer.f()
        }
    }
}
