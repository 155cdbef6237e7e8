package app.datastore

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the value of each data state on to [delegate]; error states are thrown.
 */
class UnwrapFlowCollector<T>(val delegate: FlowCollector<T>) : FlowCollector<State<T>> {

    override suspend fun emit(value: State<T>) {
        val state = value
        // Covers every state type; error and final states end collection by throwing their cause,
        // and Unspecified is never expected here.
        val data = when (state) {
            is ReadException -> throw state.cause
            is Final -> throw state.cause
            is Data -> state.value
            is Unspecified -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        delegate.emit(data)
    }
}
