/*
 * One Provider class for two bindings, selected by kind. get() casts the module to the type that
 * kind expects and builds a new, initialized object on each call. A module of the wrong type
 * therefore fails at get().
 */
package modules

import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import di.CryptoModule
import di.NavigationModule
import javax.inject.Provider

/**
 * kind picks what get() builds from its module alone: 7 the analytics tracker (NavigationModule),
 * any other the analytics manager (CryptoModule); each is set up with its module's Context.
 */
class SingleBinding(private val kind: Int, private val module: Any) : Provider<Any> {
    override fun get(): Any =
        if (kind == 7) {
            val navigationModule = module as NavigationModule
            AnalyticsTracker().apply { init(navigationModule.context) }
        } else {
            val cryptoModule = module as CryptoModule
            AnalyticsManager().apply { initialize(cryptoModule.context) }
        }
}
