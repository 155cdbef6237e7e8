package analytics

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.ViewConfiguration
import app.text.TextDefaults
import kotlin.jvm.internal.Intrinsics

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
        inline fun <T> createSavedState(
            composer: Composer,
            viewConfiguration: ViewConfiguration,
            noinline setter: T.(ViewConfiguration) -> Unit,
            updaterComposer: Composer
        ): SkippableUpdater<Composer> {
            // The setter is applied to composer before composer.enableReusing(). The returned holder wraps
            // updaterComposer, which need not be composer.
            Updater<T>(composer).set(viewConfiguration, setter)
            composer.enableReusing()
            return SkippableUpdater(updaterComposer)
        }
    }
}
