/*
 * Turns a flow collector into a channel producer. Each emitted value is sent to the channel, and
 * emitting suspends whenever send suspends, for example when a bounded channel is full.
 */
package app.flow;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SendingCollector<T> implements kotlinx.coroutines.flow.FlowCollector<T> {
    public final SendChannel<T> channel;

    public SendingCollector(SendChannel<? super T> channel) {
        this.channel = (SendChannel<T>) channel;
    }

    @Override
    public final Object emit(T t, Continuation<? super Unit> unitObject) {
        Object result = this.channel.send(t, unitObject);
        // The suspension marker is returned as is so the emitter suspends; otherwise the send
        // finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
