/*
 * Models one section's display state as five closed cases, each tagged with its section id; Idle,
 * Loading and Updated must hold view data, while Error and Empty may not.
 */
package bookmark

sealed class SectionState {
    abstract val id: SectionId
    /**
     * Null in EmptyState, and in ErrorState when the section failed before it had data.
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

    /** 読み込みに失敗した。表示中のデータがあれば持ち続ける */
    data class ErrorState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData? = null
    ): SectionState()

    /** 表示中のデータの中身（区分など）が変わった */
    data class Updated(
            override val id: SectionId,
            override val sectionViewData: SectionViewData
    ): SectionState()

    data class EmptyState(
            override val id: SectionId,
            override val sectionViewData: SectionViewData? = null
    ): SectionState()

    /**
     * Open and memberless, so equality is by reference unless a subclass overrides it.
     */
    open class SectionId
}

/**
 * Returns null for Empty, and for Error without data.
 */
fun SectionState.getSectionViewData(): SectionViewData? = sectionViewData
