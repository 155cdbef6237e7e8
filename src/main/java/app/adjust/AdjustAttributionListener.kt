/*
 * Forwards each Adjust attribution change to the default EventBus as an AttributionEvent. Its
 * AttributionData wraps the attribution and offers tracker name, campaign, ad group and creative,
 * reading null as an empty string. Equality and hashing rest on the wrapped attribution alone, so
 * data built from equal attributions compares equal.
 */
package app.adjust

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import org.greenrobot.eventbus.EventBus

class AdjustAttributionListener : OnAttributionChangedListener {
    class AttributionData(val attribution: AdjustAttribution) {
        /**
         * Each field is a Lazy, so readers must call .value; the attribution is read on first
         * access, not at construction.
         */
        val trackerName = lazy {
            attribution.trackerName.orEmpty()
        }
        val campaign = lazy {
            attribution.campaign.orEmpty()
        }
        val adGroup = lazy {
            attribution.adgroup.orEmpty()
        }
        val creative = lazy {
            attribution.creative.orEmpty()
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is AttributionData && attribution == other.attribution)
        }

        override fun hashCode(): Int = attribution.hashCode()

        override fun toString(): String = "AdjustAttributionData(attribution=$attribution)"
    }

    class AttributionEvent(attribution: AdjustAttribution) {
        val data: AttributionData = AttributionData(attribution)
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        // Every attribution change is wrapped and posted on the EventBus; this listener keeps no
        // state.
        EventBus.getDefault().post(AttributionEvent(attribution))
    }
}
