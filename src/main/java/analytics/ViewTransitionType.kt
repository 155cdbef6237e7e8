/*
 * Names the two source lists a transition can start from.
 */
package analytics

/**
 * 応募などの操作がどの一覧からの遷移で行われたか.
 */
enum class ViewTransitionType {
    VIEW_TRANSITION_TYPE_JOB_LIST,
    VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST,
}
