/*
 * Supplies the Context that ApiServiceProvider passes to MatchingFeedbackDoneClickListener.
 */
package di

import android.content.Context

class OfferAdapterModule(val context: Context)
