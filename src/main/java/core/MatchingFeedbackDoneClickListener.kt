package core

import android.content.Context
import network.ClientAdapter

/**
 * Sends the matching-feedback answers of a done tap through the matching-feedback API client.
 */
class MatchingFeedbackDoneClickListener(val context: Context, val client: ClientAdapter)
