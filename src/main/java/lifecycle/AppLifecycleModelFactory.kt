/*
 * Provider whose get() builds and returns a new AppLifecycleModel on every call, with no
 * arguments.
 */
package lifecycle

import app.core.AppLifecycleModel
import math.IndexMath
import javax.inject.Provider

/**
 * Builds the model that follows each activity's lifecycle for the whole app.
 */
class AppLifecycleModelFactory(private val module: IndexMath) : Provider<AppLifecycleModel> {
    override fun get(): AppLifecycleModel = AppLifecycleModel()
}
