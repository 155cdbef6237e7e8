/*
 * Pairs a bookmark result status with its subscription request and optional labels and tags.
 */
package bookmark

import app.core.JobOfferSubscriptionModel

data class SubscriptionResult(
    val viewModelResult: BookmarkResultStatus,
    val event: JobOfferSubscriptionModel.SubscriptionRequest,
    val labels: String?,
    val tags: String?
)
