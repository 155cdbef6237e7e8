/*
 * Stores a value received from an Adobe callback as PDTApplication.sharedTag, which is the only
 * shared state touched. It also maps feed content types 1 to 9 to status names and type codes, and
 * content type 1 becomes "JF2" under one experiment variant. The companion also holds small static
 * helpers for hashing, SAX attribute lookup, string joining and running composable content.
 */
package analytics

import callback.ValueCallback
import com.adobe.marketing.mobile.AdobeCallback
import experiment.ExperimentConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.JobFeedAbTestGroup
import org.xml.sax.Attributes
import parser.AttributeParser

/**
 * Callback that stores the received value in [PDTApplication.sharedTag].
 * Also maps feed content types to their names and codes.
 */
class JobFeedHelper : AdobeCallback<Any?>, ValueCallback {

    override fun call(it: Any?) {
        // A non-null value that is not a String makes this cast throw ClassCastException; null is
        // stored as null.
        PDTApplication.sharedTag = it as String?
    }

    companion object {

        /**
         * For content type 1, returns "JF2" when the 082_JOB_FEED2 experiment is in group B.
         * Otherwise returns the status name of the content type.
         */
        @JvmStatic
        fun resolveFeedMode(contentType: Int): String {
            // The experiment is read only for content type 1; other types go straight to
            // feedStatusName.
            if (contentType == 1) {
                var group = JobFeedAbTestGroup.Z
                val m082Variant = ExperimentConfig.getVariant("082_JOB_FEED2")
                // Any variant other than the two named keeps group Z, which like A falls through
                // to feedStatusName(1) and gives "Post".
                when (m082Variant) {
                    "082_JOB_FEED2_A_NOT_SHOW" -> {
                        group = JobFeedAbTestGroup.A
                    }
                    "082_JOB_FEED2_B_SHOW" -> {
                        group = JobFeedAbTestGroup.B
                    }
                }
                if (group == JobFeedAbTestGroup.B) {
                    return "JF2"
                }
            }
            return feedStatusName(contentType)
        }

        /**
         * Maps a content type to its type code.
         */
        @JvmStatic
        fun feedTypeCode(type: Int): String {
            // The initial "30" is never returned for an unknown type, since else throws. The codes
            // do not follow type order: for example, 3 gives "3" and 4 gives "2".
            var typeCode = "30"
            when (type) {
                1 -> {
                    typeCode = "0"
                }
                2 -> {
                    typeCode = "1"
                }
                3 -> {
                    typeCode = "3"
                }
                4 -> {
                    typeCode = "2"
                }
                5 -> {
                    typeCode = "10"
                }
                6 -> {
                    typeCode = "30"
                }
                7 -> {
                    typeCode = "40"
                }
                8 -> {
                    typeCode = "20"
                }
                9 -> {
                    typeCode = "50"
                }
                else -> throw NullPointerException()
            }
            return typeCode
        }

        /**
         * Maps a content type to its status name.
         */
        @JvmStatic
        fun feedStatusName(type: Int): String {
            // As in feedTypeCode, types outside 1 to 9 throw NullPointerException; for example, 5
            // gives "DocSelection".
            var statusName = "Post"
            when (type) {
                1 -> {
                    statusName = "Post"
                }
                2 -> {
                    statusName = "Bookmark"
                }
                3 -> {
                    statusName = "NoApply"
                }
                4 -> {
                    statusName = "Applied"
                }
                5 -> {
                    statusName = "DocSelection"
                }
                6 -> {
                    statusName = "IntSelection"
                }
                7 -> {
                    statusName = "Prospective"
                }
                8 -> {
                    statusName = "Seminar"
                }
                9 -> {
                    statusName = "EndSelection"
                }
                else -> throw NullPointerException()
            }
            return statusName
        }

        @JvmStatic
        fun hashWithOffset(value: Long, offset: Int, multiplier: Int): Int {
            // Long.hashCode() folds the high and low 32 bits together with xor. For value 5,
            // offset 2 and multiplier 31 the result is (5 + 2) * 31 = 217, and large products wrap
            // around Int.
            return (value.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun attributeOrdinal(attributes: Attributes, index: Int): Int {
            return AttributeParser.Attribute.fromName(attributes.getLocalName(index)).ordinal
        }

        @JvmStatic
        fun joinWithCapacity(capacity: Int, text: String, number: Int): String {
            // capacity only sizes the initial buffer: (16, "id", 7) gives "id7", and a negative
            // capacity throws NegativeArraySizeException.
            return StringBuilder(capacity).append(text).append(number).toString()
        }

        @JvmStatic
        fun invokeContent(changed: Int, content: Function3<SkippableUpdater<*>, Composer, Int, Unit>, updater: SkippableUpdater<*>, composer: Composer, key: Int) {
            // content runs with changed before the replaceable group with key is started.
            content.invoke(updater, composer, changed)
            composer.startReplaceableGroup(key)
        }
    }
}
