/*
 * Disposing removes observer from the owner's requesters collection. The owner must be a
 * BringIntoViewRequesterImpl, or dispose throws ClassCastException.
 */
package app.effect;

import effects.Disposable;

public final class ListenerDisposable implements Disposable{
    public final SuspendConsumer owner;
    public final Dispatcher observer;

    public ListenerDisposable(SuspendConsumer owner, Dispatcher observer) {
        this.owner = owner;
        this.observer = observer;

    }

    @Override
    public void dispose() {
        ((BringIntoViewRequesterImpl) this.owner).requesters.remove(this.observer);
    }
}
