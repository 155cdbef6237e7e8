/*
 * Abstract test over nodes of type S: whether a node matches, and which continuations are its
 * children.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class ChildSelector<S> {
    public abstract Continuation[] children(S node);

    public abstract boolean matches(S node);
}
