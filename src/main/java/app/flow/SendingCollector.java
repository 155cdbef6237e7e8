package app.flow;

import app.channels.SendChannel;
import app.continuation.Continuation;
import app.coroutines.CoroutineSingletons;
import app.runtime.UnitObject;

public final class SendingCollector<T> implements kotlinx.coroutines.flow.e_2<T> {
    public final SendChannel<T> channel;

    public SendingCollector(SendChannel<? super T> channel) {
        this.channel = (SendChannel<T>) channel;
    }

    /**
     * Each value goes to the channel. A suspension marker from send is returned as-is so the
     * emitter suspends; otherwise the result is Unit.
     */
    @Override
    public final Object c(T t, Continuation<? super UnitObject> unitObject) {
        Object result = this.channel.send(t, unitObject);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitObject.instance;
    }
}
