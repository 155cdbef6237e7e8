/*
 * Drives BookmarkFeedbackRepository through the groups of one experiment key in the global
 * ExperimentConfig.experiments map. The single test changes that map step by step with one
 * repository instance. Each result of isShowBookmarkFeedback therefore depends on the group set
 * just before it and on the saveAnsweredJobOffer and resetShowCounter calls made earlier.
 */
package app.repository

import android.app.Application
import experiment.ExperimentConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Whether a keep asks for feedback follows the 080 A/B group, the answers given and the show counter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkFeedbackRepositoryTest {

    /**
     * The map lives outside Robolectric's per-test reset, so it is emptied after each test to keep
     * a group from reaching other tests.
     */
    @After
    fun clear() {
        ExperimentConfig.experiments.clear()
    }

    @Test
    fun feedbackShownByGroupAndCounter() = runBlocking {
        val repository = BookmarkFeedbackRepository(RuntimeEnvironment.getApplication())

        ExperimentConfig.experiments["080_BOOKMARK_FB"] = "080_BOOKMARK_FB_A_ORIGINAL"
        // Group A asks nothing, and with the key removed the default asks nothing either.
        assertFalse(repository.isShowBookmarkFeedback("J100001"))
        ExperimentConfig.experiments.remove("080_BOOKMARK_FB")
        assertFalse(repository.isShowBookmarkFeedback("J100001"))

        ExperimentConfig.experiments["080_BOOKMARK_FB"] = "080_BOOKMARK_FB_B_REASON"
        // Group B asks for an offer that has not been answered.
        assertTrue(repository.isShowBookmarkFeedback("J100001"))
        // once answered, that offer is not asked again; others still are
        repository.saveAnsweredJobOffer("J100002")
        assertFalse(repository.isShowBookmarkFeedback("J100002"))

        // C waits for the counter: a counter never set is spent, a reset one is not
        ExperimentConfig.experiments["080_BOOKMARK_FB"] = "080_BOOKMARK_FB_C_REASON_F"
        assertTrue(repository.isShowBookmarkFeedback("J100001"))
        // After the reset the counter must count up again before C asks, so the same offer that
        // was just asked is now refused.
        repository.resetShowCounter()
        assertFalse(repository.isShowBookmarkFeedback("J100001"))
    }
}
