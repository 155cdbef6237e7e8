// Stand-in for the "dorderia" SDK (not in the tree): a batch of stored events, their row ids and the events as one JSON array.
package com.dorderia.ab;

public class MktoEventDecriptor {
    public final long[] ids;
    public final String events;

    public MktoEventDecriptor(long[] ids, String events) {
        this.ids = ids;
        this.events = events;
    }
}
