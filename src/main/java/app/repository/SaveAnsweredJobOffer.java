/*
 * Coroutine body for a preferences edit that adds one job offer id to the stored set of answered
 * offers. create carries the id into each new instance and keeps the MutablePreferences argument
 * in store; invoke then runs invokeSuspend once, which finishes without suspending and returns
 * Unit.
 */
package app.repository;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.BookmarkFeedbackRepository$saveGalsaNexAsAnswered$2", f = "BookmarkFeedbackRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveAnsweredJobOffer extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured id; create passes the same value to every instance it builds.
    public final String $jobOfferId;
    // Holds the MutablePreferences being edited; it is set only on instances built by create.
    public Object store;

    public SaveAnsweredJobOffer(String str, Continuation<? super SaveAnsweredJobOffer> continuation) {
        super(2, (Continuation) continuation);
        this.$jobOfferId = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SaveAnsweredJobOffer saveAnsweredJobOffer = new SaveAnsweredJobOffer(this.$jobOfferId, (Continuation) continuation);
        saveAnsweredJobOffer.store = value;
        return (Continuation<Unit>) (Continuation) saveAnsweredJobOffer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Set mutableSet;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        Preferences.Key preferenceKey = BookmarkFeedbackRepository.answeredJobOfferKey;
        Set set = (Set) mutablePreferences.get(preferenceKey);
        // The stored set is copied into a new mutable set rather than changed in place, and the
        // new set is written back; with no entry yet the set starts empty.
        if (set != null) {
            mutableSet = CollectionsKt.toMutableSet(set);
        } else {
            mutableSet = new LinkedHashSet();
        }
        // Adding an id already present has no further effect: a stored set {a} plus a stays {a},
        // while an empty start gives {a}.
        mutableSet.add(this.$jobOfferId);
        mutablePreferences.set(preferenceKey, mutableSet);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveAnsweredJobOffer) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
