/*
 * Observable base type adding connect, which hands a Disposable to the given consumer, a consumer
 * that may throw.
 */
package app.listeners;

import app.functions.ThrowingConsumer;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public abstract class SubscribableBase<T> extends Observable<T> {
    public abstract void connect(ThrowingConsumer<? super Disposable> connection);
}
