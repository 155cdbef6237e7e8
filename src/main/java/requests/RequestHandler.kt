package requests

import android.content.Context

/**
 * Handles a request with the application Context.
 */
class RequestHandler(val context: Context, val request: Request)
