package app.flow;

import app.channels.BufferOverflow;
import app.continuation.CoroutineContext;

public interface ChannelFlowProvider<T> extends kotlinx.coroutines.flow.d_2<T> {
    /**
     * Returns a flow that takes on the given context, capacity and overflow policy.
     */
    kotlinx.coroutines.flow.d_2<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
