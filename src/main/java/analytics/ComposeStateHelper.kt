package analytics

import ui.graphics.f1_2
import androidx.compose.ui.platform.f2_2
import app.text.TextDefaults
import j0.h_2
import j0.k2_2
import kotlin.jvm.internal.Intrinsics
import q1.a_2

/**
 * Maps numeric indexes to tracking keys and counter values.
 */
class ComposeStateHelper : TextDefaults {

    companion object {

        /**
         * Map a numeric index to a tracking parameter key.
         */
        @JvmStatic
        fun trackingKey(index: Int): String {
            // Indexes 1 to 10 have keys; any other index throws NullPointerException.
            return when (index) {
                1 -> "msky"
                2 -> "kgsct"
                3 -> "etrcmd"
                4 -> "ichs"
                5 -> "caslct"
                6 -> "action"
                7 -> "day0"
                8 -> "search"
                9 -> "axis"
                10 -> "other"
                else -> throw NullPointerException()
            }
        }

        /**
         * Map index to a long value (0-indexed).
         */
        @JvmStatic
        fun indexToLong(index: Int): Long {
            // Returns the index minus one for 1 to 5, e.g. 3 gives 2L; other indexes throw
            // NullPointerException.
            return when (index) {
                1 -> 0L
                2 -> 1L
                3 -> 2L
                4 -> 3L
                5 -> 4L
                else -> throw NullPointerException()
            }
        }

        /**
         * Throws the null-parameter NullPointerException for the parameter named [message]
         * when [condition] is 0.
         */
        @JvmStatic
        fun requireNonNullMessage(condition: Int, message: String) {
            // Any non-zero condition returns with no effect. Zero always throws, because null is
            // passed as the checked value.
            if (condition == 0) {
                Intrinsics.checkNotNullParameter(null, message)
            }
        }

        /**
         * Applies [setter] with [viewConfiguration] on [composer], then wraps [updaterComposer]
         * in a new holder.
         */
        @JvmStatic
        inline fun createSavedState(
            composer: h_2,
            viewConfiguration: f2_2,
            setter: a_2.a_3.e,
            updaterComposer: h_2
        ): k2_2<h_2> {
            // The setter is applied to composer before composer.l(). The returned holder wraps
            // updaterComposer, which need not be composer.
            f1_2.A(composer, viewConfiguration, setter)
            composer.l()
            return k2_2(updaterComposer)
        }
    }
}
