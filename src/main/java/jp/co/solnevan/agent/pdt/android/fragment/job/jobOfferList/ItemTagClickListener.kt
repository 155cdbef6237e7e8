/*
 * Posts a clicked view's Int tag to the default EventBus as the position of a TagClickEvent.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.view.View

class ItemTagClickListener: View.OnClickListener {

    override fun onClick(v: View) {
        // A tag that is not an Int throws ClassCastException here.
        val viewType = v.tag as Int
        org.greenrobot.eventbus.EventBus.getDefault().post(TagClickEvent(viewType))
    }

    class TagClickEvent(val position: Int)
}
