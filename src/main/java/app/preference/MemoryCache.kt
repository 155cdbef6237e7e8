package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * 未読バッジ件数の保存先 ("mail" はメール, "joboffer" は求人の件数).
 */
class MemoryCache(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("badge_count", Context.MODE_PRIVATE)
}
