package joboffer

import android.os.Bundle
import analytics.ArgumentUtil
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * The state an offer's apply button and bookmark footer show, by the same tests the map screen's
 * binding makes inline (app.databinding.GalsaNexLocationMapBinding).
 */
object JobOfferState {

    /** Reached from the applied list (list type 4) and no longer active: shown as applied. */
    @JvmStatic
    fun isApplied(jobOffer: GalsaNex, arguments: Bundle): Boolean =
        ArgumentUtil.matchesTag(4, arguments.getString("ARG_KEY_TRANSITION_FROM_LIST_TAG")) && !jobOffer.isActive

    /** Closed, or in the "99999" folder: nothing can be done with it. */
    @JvmStatic
    fun isClosed(jobOffer: GalsaNex): Boolean = "1" == jobOffer.closedFlag || "99999" == jobOffer.folderTypeCode
}
