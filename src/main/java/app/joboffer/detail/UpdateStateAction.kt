/*
 * Applies a SectionState to a GalsaNexTabAdapter. The state id is stored first for every state.
 * IdleState always replaces header and items; ErrorState and LoadingState replace them only when
 * they carry sectionViewData, otherwise the previous data stays shown. Any other state changes
 * only stateId and triggers no redraw.
 */
package app.joboffer.detail

import bookmark.SectionState

internal class UpdateStateAction(
    private val adapter: GalsaNexTabAdapter
) : (SectionState) -> Unit {

    override fun invoke(state: SectionState) {
        adapter.stateId = state.id
        when (state) {
            is SectionState.IdleState -> {
                state.sectionViewData.header.also {
                    adapter.header = it
                }
                state.sectionViewData.items.also {
                    adapter.items = it
                }
                adapter.notifyDataSetChanged()
            }
            is SectionState.ErrorState -> {
                state.sectionViewData?.run {
                    adapter.header = header
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }
            is SectionState.LoadingState -> {
                state.sectionViewData?.run {
                    adapter.header = header
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }
}
