/*
 * Three event kinds that carry no data of their own.
 */
package app.jobOffer

/** what a JobOfferAppliedListViewModel.Event tells the applied list screen */
enum class EventMsg {
    ERROR,
    VIEW,
    TYPE_DESCRIPTION_LABEL
}
