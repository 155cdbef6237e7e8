package app.adjust

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import androidx.compose.ui.platform.w_2

class AdjustAttributionListener : OnAttributionChangedListener {
    class AttributionData(val attribution: AdjustAttribution) {
        /**
         * Each field maps a null SDK value to an empty string, so none of these four fields is
         * null.
         */
        val trackerName = w_2.r {
            attribution.trackerName.orEmpty()
        }
        val campaign = w_2.r {
            attribution.campaign.orEmpty()
        }
        val adGroup = w_2.r {
            attribution.adgroup.orEmpty()
        }
        val creative = w_2.r {
            attribution.creative.orEmpty()
        }

        /**
         * Equality and hash depend only on the wrapped attribution, not on the derived fields.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is AttributionData && attribution == other.attribution)
        }

        override fun hashCode(): Int = attribution.hashCode()

        override fun toString(): String = "AdjustAttributionData(attribution=$attribution)"
    }

    class AttributionWrapper(attribution: AdjustAttribution) {
        val data: AttributionData = AttributionData(attribution)
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        // Every attribution change is wrapped and passed to gf.b_2.b().f; this listener keeps no
        // state.
        gf.b_2.b().f(AttributionWrapper(attribution))
    }
}
