/*
 * clear() is @JvmStatic, so Java callers reach it without going through INSTANCE.
 */
package state

/**
 * Job-search state of the session, cleared at logout. The search conditions themselves live in
 * JobSearchConditionData, which logout resets on its own; nothing else is held here.
 */
object JobSearchState {
    @JvmStatic
    fun clear() {
    }
}
