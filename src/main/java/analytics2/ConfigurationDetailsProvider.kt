/*
 * Implementers supply SQL text and write their arguments into the given binder.
 */
package analytics2

import binding.StatementBinder

/**
 * A query: its SQL text and the arguments it binds.
 */
interface ConfigurationDetailsProvider {
    fun sql(): String?
    fun bindTo(binder: StatementBinder)
}
