package bookmark

sealed class SectionState {
    abstract val id: SectionId
    /**
     * Null only in EmptyState; the other three states require view data.
     */
    abstract val sectionViewData: SectionViewData?

    data class IdleState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class LoadingState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class ErrorState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class EmptyState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData? = null
    ): SectionState()

    /**
     * Open with no equals, so ids and the states holding them compare by identity unless a
     * subclass overrides equality.
     */
    open class SectionId
}
