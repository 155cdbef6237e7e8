/*
 * Keeps two bookmark-feedback records in a Preferences DataStore and uses them, together with the
 * experiment variant, to decide whether to show feedback for a job offer. The first record is the
 * set of job offer IDs already answered, and the second is a countdown integer. The read flows
 * treat a missing key as an empty set or zero, and each check reads only the first value emitted.
 * Groups B and D show feedback for unanswered offers, group C also requires the countdown to be
 * zero or below, and every other group never shows it. Callers mark answers with
 * saveAnsweredJobOffer and move the countdown with countdownToShow and resetShowCounter.
 */
package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BookmarkFeedbackRepository(private val context: Context) {
    /**
     * These flows are read with first() on each call, so each check sees the value stored at that
     * moment rather than a cached copy.
     */
    private val answeredJobOff = context.dataStore.data.map { preferences ->
        preferences[KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER] ?: emptySet()
    }
    private val showCount = context.dataStore.data.map { preferences ->
        preferences[KEY_BOOKMARK_FEEDBACK_ON_COUNT] ?: 0
    }

    /**
     * 既に回答されたか判定
     */
    suspend fun isAnsweredJobOffer(jobOfferId: String): Boolean {
        return answeredJobOff.first().contains(jobOfferId)
    }

    /**
     * 表示カウントが0以下か判定
     */
    suspend fun isCountExpired(): Boolean {
        return showCount.first() <= 0
    }

    /**
     * ABテストのグループに応じてブックマークフィードバックを表示するか判定
     */
    suspend fun isShowBookmarkFeedback(jobOfferId: String): Boolean {

        // Any variant string other than the four listed maps to group Z, which falls into the else
        // branch below and returns false.
        val abTestGroup =
            when (ExperimentConfig.getVariant("080_BOOKMARK_FB")) {
                "080_BOOKMARK_FB_A_ORIGINAL" -> AbTestConfig.Group.A
                "080_BOOKMARK_FB_B_REASON" -> AbTestConfig.Group.B
                "080_BOOKMARK_FB_C_REASON_F" -> AbTestConfig.Group.C
                "080_BOOKMARK_FB_D_DEGREE" -> AbTestConfig.Group.D
                else -> AbTestConfig.Group.Z
            }

        val isShowBookmarkFeedback: Boolean
        when (abTestGroup) {
                AbTestConfig.Group.B -> {
                    isShowBookmarkFeedback = !isAnsweredJobOffer(jobOfferId)
                }
                AbTestConfig.Group.C -> {
                    // The && skips the answered lookup while the count is above zero. For example,
                    // after resetShowCounter stores 2, two countdownToShow calls bring it to 0,
                    // and from then on an unanswered offer shows. With no count stored at all, the
                    // count reads as 0, so an unanswered offer shows at once.
                    isShowBookmarkFeedback = isCountExpired() && !isAnsweredJobOffer(jobOfferId)
                }
                AbTestConfig.Group.D -> {
                    isShowBookmarkFeedback = !isAnsweredJobOffer(jobOfferId)
                }
                else -> {
                    isShowBookmarkFeedback = false
                }
            }

        return isShowBookmarkFeedback
    }

    /**
     * 回答済みの求人として保存する. 同じ求人を重ねて保存しても集合は変わらない.
     */
    suspend fun saveAnsweredJobOffer(jobOfferId: String) {
        context.dataStore.edit { preferences ->
            val answered = preferences[KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER]?.toMutableSet() ?: LinkedHashSet()
            answered.add(jobOfferId)
            preferences[KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER] = answered
        }
    }

    /**
     * 表示カウントを1減らす. 未保存のカウントは0として減らす (下限は設けない).
     */
    suspend fun countdownToShow() {
        context.dataStore.edit { preferences ->
            preferences[KEY_BOOKMARK_FEEDBACK_ON_COUNT] = (preferences[KEY_BOOKMARK_FEEDBACK_ON_COUNT] ?: 0) - 1
        }
    }

    /**
     * 表示カウントを2に戻す
     */
    suspend fun resetShowCounter() {
        context.dataStore.edit { preferences ->
            preferences[KEY_BOOKMARK_FEEDBACK_ON_COUNT] = 2
        }
    }

    companion object {
        /**
         * The preferencesDataStore delegate keeps one DataStore for this file name, so every
         * instance of the repository reads and edits the same data.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("bookmarkActionRecord")
        private val KEY_BOOKMARK_FEEDBACK_ON_COUNT = intPreferencesKey("KEY_BOOKMARK_FEEDBACK_ON_COUNT")
        private val KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER = stringSetPreferencesKey("KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER")

        /** 表示までの残り回数のキー (DataStore の edit の本体 DecrementCountdown が読む) */
        @JvmField
        val showCountKey = KEY_BOOKMARK_FEEDBACK_ON_COUNT

        /** 回答済み求人のキー (edit の本体 SaveAnsweredJobOffer が読む) */
        @JvmField
        val answeredJobOfferKey = KEY_BOOKMARK_FEEDBACK_ANSWERED_JOBOFFER
    }
}
