/*
 * Groups a Context and a RestAdapter into one value.
 */
package app.core

import android.content.Context
import app.network.RestAdapter

class ModelDependencies(
    val context : Context,
    val restAdapter: RestAdapter,
)
