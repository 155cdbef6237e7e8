/*
 * A channel-flow operator that adds no transformation of its own. Collecting forwards straight to
 * the upstream flow. Fusing with new context, capacity or overflow settings yields another wrapper
 * around the same upstream.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowWrapper<T> extends ChannelFlowOperator<T, T> {
    @Override
    public final Object flowCollect(kotlinx.coroutines.flow.FlowCollector<? super T> collector, Continuation<? super Unit> unitObject) {
        Object result = this.flow.collect(collector, unitObject);
        // The suspension marker must pass through unchanged so the caller suspends; any other
        // result means collection finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow<T> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowWrapper(capacity, context, onBufferOverflow, this.flow);
    }

    /**
     * Returns the bare upstream so the library can drop this wrapper when no channel is needed.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<T> dropChannelOperators() {
        return this.flow;
    }

    public ChannelFlowWrapper(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, kotlinx.coroutines.flow.Flow flow) {
        // The constructor takes its parameters in a different order from the superclass, so they
        // are reordered here.
        super(flow, context, capacity, onBufferOverflow);
    }
}
