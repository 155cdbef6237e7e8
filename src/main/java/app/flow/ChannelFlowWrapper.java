package app.flow;

import app.channels.BufferOverflow;
import app.continuation.Continuation;
import app.continuation.CoroutineContext;
import app.coroutines.CoroutineSingletons;
import app.runtime.UnitObject;

public final class ChannelFlowWrapper<T> extends ChannelFlowOperator<T, T> {
    @Override
    public final Object collect(kotlinx.coroutines.flow.e_2<? super T> collector, Continuation<? super UnitObject> unitObject) {
        Object result = this.flow.e(collector, unitObject);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitObject.instance;
    }

    @Override
    public final ChannelFlow<T> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowWrapper(capacity, context, onBufferOverflow, this.flow);
    }

    @Override
    public final kotlinx.coroutines.flow.d_2<T> getFlow() {
        return this.flow;
    }

    public ChannelFlowWrapper(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, kotlinx.coroutines.flow.d_2 flow) {
        super(capacity, context, onBufferOverflow, flow);
    }
}
