package app.reception

import android.view.View
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity

class MapVisibilityObserver(private val activity: JobOfferLocationMapActivity) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the scroll view's space in the layout.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        activity.mBinding.cardLayout.visibility = visibility
    }
}
