/*
 * Holds a rendezvous channel: capacity 0 with SUSPEND means a send suspends until a receiver takes
 * the element. flow is receiveAsFlow over that channel, so each element reaches only one
 * collector.
 */
package app.core;

import android.content.Context;

import app.network.JobOfferRestClient;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EventStream {
    public final JobOfferRestClient api;
    public final Channel<Object> channel;
    public final Flow<Object> flow;
    public Context context;

    public EventStream(JobOfferRestClient api) {
        this.api = api;
        this.channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.flow = FlowKt.receiveAsFlow(this.channel);
    }
}
