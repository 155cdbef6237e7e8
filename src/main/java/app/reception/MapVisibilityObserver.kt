package app.reception

import android.view.View
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity

class MapVisibilityObserver(private val activity: JobOfferLocationMapActivity) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // The map's error area (error_layout) shows only when the location lookup failed.
        // INVISIBLE rather than GONE keeps its space in the layout.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        activity.mBinding.bottomLayout.visibility = visibility
    }
}
