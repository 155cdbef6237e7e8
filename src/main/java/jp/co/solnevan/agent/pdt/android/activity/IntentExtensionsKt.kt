/*
 * Reads a Serializable extra across API levels: the typed lookup from Tiramisu onward, otherwise
 * the untyped lookup followed by a nullable cast.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Build
import java.io.Serializable

@Suppress("DEPRECATION")
fun <T : Serializable> Intent.getSerializableExtraCompat(name: String, type: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, type)
    } else {
        getSerializableExtra(name) as? T
    }
}
