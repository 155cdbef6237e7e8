/*
 * Forwards every scroll change of a view to a tracking method on a fragment. The integer
 * fragmentType picks the method: 0 calls trackVisibleJobOffers on the subscription dialog list,
 * and any other value calls trackScreenView on the post list fragment.
 */
package app.dialog.listeners

import android.view.View
import androidx.fragment.app.Fragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionJobofferListDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

class FragmentScrollListener(val fragment: Fragment, val fragmentType: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (fragmentType) {
            // The fragment must be of the class that fragmentType names, or this cast throws
            // ClassCastException on the first scroll.
            0 -> (fragment as SubscriptionJobofferListDialogFragment).trackVisibleJobOffers()
            else -> (fragment as JobOfferPostJFListFragment).trackScreenView()
        }
    }
}
