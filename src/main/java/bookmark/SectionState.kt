package bookmark

sealed class SectionState {
    abstract val id: SectionId
    /**
     * Null only in EMPTY; the other three states require view data.
     */
    abstract val sectionViewData: SectionViewData?

    data class IDLE(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class LOADING(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class ERROR(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class EMPTY(
            override val id: SectionId,
            override val sectionViewData: SectionViewData? = null
    ): SectionState()

    /**
     * Open with no equals, so ids and the states holding them compare by identity unless a
     * subclass overrides equality.
     */
    open class SectionId
}
