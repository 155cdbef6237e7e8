/*
 * Plain value holders: a count paired with whether loading it succeeded or failed.
 */
package app.joboffer.ui

/** Whether a home card's count could be loaded. */
enum class LoadState {
    SUCCESS,
    ERROR,
}

/** One count card of the home screen: the number to show and whether it was loaded. */
data class SectionCard(
    val count: Int,
    val status: LoadState,
)
