package app.repository;

import androidx.compose.ui.platform.g0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.runtime.UnitObject;

import lambdas.Function2;

import datastore.MutablePreferences;
import datastore.Preferences;

import coroutinebase.Continuation;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.BookmarkFeedbackRepository$countdownToShow$2", f = "BookmarkFeedbackRepository.kt", l = {}, m = "invokeSuspend")
public final class DecrementCountdown extends SuspendLambda implements Function2 {
    public Object store;

    public DecrementCountdown() {
        super(0, null);
        // Not meant to be used; always fails.
        throw null;
    }

    @Override
    public final Continuation<UnitObject> create(Object value, Continuation<?> continuation) {
        DecrementCountdown decrementCountdown = new DecrementCountdown(2, continuation);
        // The preferences object passed in is kept in store so invokeSuspend can edit it.
        decrementCountdown.store = value;
        return (Continuation<UnitObject>) (Continuation) decrementCountdown;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.R(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        Preferences.PreferenceKey preferenceKey = BookmarkFeedbackRepository.showCountKey;
        Integer num = (Integer) mutablePreferences.get(preferenceKey);
        // A missing count is read as 0, so the first decrement stores -1. Nothing clamps the
        // result: a stored 3 becomes 2, and 0 becomes -1.
        int intValue = num != null ? num.intValue() : 0;
        mutablePreferences.set(preferenceKey, new Integer(intValue - 1));
        return UnitObject.instance;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance through create, so no state carries from one edit into
        // the next.
        return ((DecrementCountdown) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(UnitObject.instance);
    }

    public DecrementCountdown(int arity, Continuation completion) {
        super(arity, completion);
    }
}
