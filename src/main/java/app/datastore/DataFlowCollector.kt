package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll

/**
 * Body of the data flow: emits the current and following values of the store's state.
 */
class DataFlowCollector<T>(val dataStore: SingleProcessDataStore<T>) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<T>) {
        // The state is read before the read request is sent, so the predicate below skips exactly
        // this object and waits for whatever the read produces.
        val initial = dataStore.state.value
        // No data yet: ask for a read
        if (initial !is Data) {
            dataStore.actor.offer(SingleProcessDataStore.Message.Read(initial))
        }
        val upstream = dataStore.state.dropWhile(DataMatchPredicate(initial))
        flowCollector.emitAll(object : Flow<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                upstream.collect(UnwrapFlowCollector(collector))
            }
        })
    }

    /**
     * Drops the state seen at start while it is neither data nor final.
     */
    class DataMatchPredicate<T>(val initial: State<T>) : suspend (State<T>) -> Boolean {

        /**
         * Compares by identity, so only that exact object is dropped; data and final states are
         * never dropped and go on to be unwrapped or thrown.
         */
        override suspend fun invoke(state: State<T>): Boolean =
            initial !is Data && initial !is Final && state === initial
    }
}
