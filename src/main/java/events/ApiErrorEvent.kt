package events

import app.contracts.BaseResponse

/**
 * An API response whose message PDTApplication shows as a toast: [message] is the text to fall
 * back on, and [delayed] shows it after the screen change instead of at once.
 */
class ApiErrorEvent @JvmOverloads constructor(
    val response: BaseResponse?,
    val message: String? = null,
    val delayed: Boolean = false
)
