package bookmark

import app.core.SubscriptionModel

/**
 * Pairs a view-model result with the request that produced it; labels and tags may be null.
 */
data class SubscriptionResult(
    val viewModelResult: SubscriptionViewModelResult,
    val event: SubscriptionModel.SubscriptionRequest,
    val labels: String?,
    val tags: String?
)
