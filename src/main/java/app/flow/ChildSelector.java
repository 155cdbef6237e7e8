package app.flow;

import app.continuation.Continuation;

/**
 * Subclasses decide both which nodes match and which continuations a node yields.
 */
public abstract class ChildSelector<S> {
    public abstract Continuation[] children(FlowNode node);

    public abstract boolean matches(FlowNode node);
}
