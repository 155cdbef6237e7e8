/*
 * Reads the bookmarked job offers kept in the private "jobOfferCardConfirmedInfo" preferences as a
 * string set with a yyyy/MM/dd date. clearExpiredBookmarks removes both entries once that date is
 * no longer today, and isBookmarked checks whether an id is in the set. Both methods are
 * synchronized on this instance.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * 求人カードのブックマーク情報に対するSharedPreferenceの入出力処理。
 */
class JobOfferCardConfirmedInfoHelper(context: Context) {

    val prefs = context.getSharedPreferences(
        "jobOfferCardConfirmedInfo",
        Context.MODE_PRIVATE)

    /**
     * Set once when the helper is created, so it stays the same even if the instance outlives the
     * day.
     */
    val today: String =
        LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.JAPAN))

    /**
     * ブックマーク情報を初期化
     */
    @Synchronized
    fun clearExpiredBookmarks() {
        val bookmarkedDate = prefs.getString(BOOKMARKED_DATE_KEY, null)
        // If no date is stored, the set is left as it is, and a date that cannot be parsed is
        // treated as not expired.
        if (bookmarkedDate != null && isDateExpired(bookmarkedDate)) {
            prefs.edit()
                .remove(BOOKMARKED_LIST_KEY)
                .remove(BOOKMARKED_DATE_KEY)
                .apply()
        }
    }

    /**
     * ブックマークされているかチェック
     */
    @Synchronized
    fun isBookmarked(jobOfferManagementNo: String?): Boolean {
        return jobOfferManagementNo?.let {
            // A null id or a missing set both give false.
            val list = prefs.getStringSet(BOOKMARKED_LIST_KEY, null)
            list?.contains(jobOfferManagementNo)
        } ?: false
    }

    companion object {

        /**
         * ブックマークされた求人の一覧のキー。
         */
        private const val BOOKMARKED_LIST_KEY = "bookmarkedListKey"

        /**
         * ブックマークした日付のキー。
         */
        private const val BOOKMARKED_DATE_KEY = "bookmarkedDateKey"

        /**
         * ブックマーク情報の有効期限を設けた日付と今日の日付を比べる
         */
        fun isDateExpired(bookmarkedDate: String): Boolean {
            return try {
                val parsedDate = LocalDate.parse(bookmarkedDate, DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.JAPAN))
                // Compares whole days only, so any date other than today, earlier or later, counts
                // as expired.
                parsedDate != null && LocalDate.now()
                    .compareTo(parsedDate) != 0
            } catch (e: DateTimeParseException) {
                false
            }
        }
    }
}
