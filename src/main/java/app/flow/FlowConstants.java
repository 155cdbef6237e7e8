/*
 * Shared zero-length continuation array, so code that returns no children need not allocate one.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FlowConstants {
    public static final Continuation<Unit>[] EMPTY_CHILDREN = new Continuation[0];
}
