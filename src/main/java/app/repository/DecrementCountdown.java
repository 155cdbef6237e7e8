/*
 * Coroutine body for a preferences edit that lowers a stored countdown by one. create copies the
 * MutablePreferences argument into store, and invoke builds a fresh instance and runs
 * invokeSuspend once; the body has no suspension point, so it returns Unit directly instead of
 * COROUTINE_SUSPENDED.
 */
package app.repository;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.BookmarkFeedbackRepository$countdownToShow$2", f = "BookmarkFeedbackRepository.kt", l = {}, m = "invokeSuspend")
public final class DecrementCountdown extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the MutablePreferences being edited; it is set only on instances built by create.
    public Object store;

    public DecrementCountdown() {
        super(0, null);
        // Not meant to be used; always fails.
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Arity 2 matches the two-argument invoke; the new instance is bound to the given
        // completion.
        DecrementCountdown decrementCountdown = new DecrementCountdown(2, continuation);
        decrementCountdown.store = value;
        return (Continuation<Unit>) (Continuation) decrementCountdown;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only for a failed Result handed directly to
        // invokeSuspend.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        Preferences.Key preferenceKey = BookmarkFeedbackRepository.showCountKey;
        Integer num = (Integer) mutablePreferences.get(preferenceKey);
        // A missing value counts as 0, so the first decrement stores -1, while a stored 3 becomes
        // 2; no lower bound is applied.
        int intValue = num != null ? num.intValue() : 0;
        mutablePreferences.set(preferenceKey, new Integer(intValue - 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DecrementCountdown) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DecrementCountdown(int arity, Continuation completion) {
        super(arity, completion);
    }
}
