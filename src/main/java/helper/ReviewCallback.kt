package helper

/**
 * The screen that asked for an in-app review (BrowseIntentActivity): ReviewRequestListener and
 * JobOfferItem close it once the review is over.
 */
interface ReviewCallback
