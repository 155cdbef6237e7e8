/*
 * Returns a suspend block that emits the apply-seminar card event on actionFlow.
 */
package app.viewmodel2

fun HomeAppliedJobStatusViewModel.applySeminarCardOnClick(): suspend () -> Unit = {
    actionFlow.emit(HomeAppliedJobStatusViewModel.ContributionCardType(HomeAppliedJobStatusViewModel.CardType.APPLY_SEMINAR_CARD))
}
