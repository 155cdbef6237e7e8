/*
 * Carries the Context that RestAdapterProvider copies onto JobOfferSubscriptionModel.
 */
package di

import android.content.Context

class SubscriptionModule(val context: Context)
