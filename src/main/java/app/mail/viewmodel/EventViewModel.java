package app.mail.viewmodel;

import androidx.lifecycle.s0_2;

/**
 * Each public field holds the same object as its mutable counterpart, assigned in the constructor.
 * Both names reach one instance.
 */
public final class EventViewModel extends s0_2 {
    public final kotlinx.coroutines.flow.a0_2 mutableEvents = kotlinx.coroutines.flow.c0_2.a(0, 0, null, 7);
    public final kotlinx.coroutines.flow.a0_2 events;
    public final kotlinx.coroutines.flow.a0_2 mutableRefresh = kotlinx.coroutines.flow.c0_2.a(0, 0, null, 7);
    public final kotlinx.coroutines.flow.a0_2 refresh;
    public final kotlinx.coroutines.flow.a0_2 mutableSearch = kotlinx.coroutines.flow.c0_2.a(0, 0, null, 7);
    public final kotlinx.coroutines.flow.a0_2 search;

    public EventViewModel() {
        super();
        this.events = this.mutableEvents;
        this.refresh = this.mutableRefresh;
        this.search = this.mutableSearch;
    }
}
