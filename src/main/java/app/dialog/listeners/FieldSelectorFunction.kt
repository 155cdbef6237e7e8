/*
 * Singleton function value that returns a SubscriptionJobOfferData's jobofferManagementNo; usable
 * wherever a one-argument lambda is expected.
 */
package app.dialog.listeners

import bookmark.SubscriptionJobOfferData

object FieldSelectorFunction : Function1<SubscriptionJobOfferData, Any?>{
    override fun invoke(p1: SubscriptionJobOfferData): Any? {
        return p1.jobofferManagementNo
    }

}
