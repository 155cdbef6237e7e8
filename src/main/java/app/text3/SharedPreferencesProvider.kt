/*
 * Function-typed provider that, when invoked, returns the private SharedPreferences file named
 * SaveInstanceState from the given context.
 */
package app.text3

import android.content.Context
import android.content.SharedPreferences

/**
 * SaveInstanceState 用の SharedPreferences を返す
 */
class SharedPreferencesProvider(private val context: Context) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences =
            context.getSharedPreferences("SaveInstanceState", Context.MODE_PRIVATE)
}
