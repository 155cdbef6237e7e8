/*
 * A flow that can merge a new context, buffer capacity and overflow policy into itself through
 * fuse.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowProvider<T> extends kotlinx.coroutines.flow.Flow<T> {
    kotlinx.coroutines.flow.Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
