/*
 * Acts as a function that returns the private "searchConditionKeywordGuide" preferences. Nothing
 * is cached, so each call goes through the context.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * こだわり条件のキーワードガイドのSharedPreference情報。
 */
class SearchConditionKeywordGuidePrefsProvider(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences(
            "searchConditionKeywordGuide",
            Context.MODE_PRIVATE
        )
    }
}
