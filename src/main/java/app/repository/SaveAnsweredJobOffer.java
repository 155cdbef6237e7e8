package app.repository;

import androidx.compose.ui.platform.g0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.runtime.UnitObject;

import lambdas.Function2;

import datastore.MutablePreferences;
import datastore.Preferences;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import coroutinebase.Continuation;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.BookmarkFeedbackRepository$saveGalsaNexAsAnswered$2", f = "BookmarkFeedbackRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveAnsweredJobOffer extends SuspendLambda implements Function2 {
    public final String $jobOfferId;
    public Object store;

    public SaveAnsweredJobOffer(String str, Continuation<? super SaveAnsweredJobOffer> continuation) {
        super(2, (Continuation) continuation);
        this.$jobOfferId = str;
    }

    @Override
    public final Continuation<UnitObject> create(Object value, Continuation<?> continuation) {
        // The id is carried into each fresh instance, while the preferences object arrives through
        // create.
        SaveAnsweredJobOffer saveAnsweredJobOffer = new SaveAnsweredJobOffer(this.$jobOfferId, (Continuation) continuation);
        saveAnsweredJobOffer.store = value;
        return (Continuation<UnitObject>) (Continuation) saveAnsweredJobOffer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Set mutableSet;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.R(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.store;
        Preferences.PreferenceKey preferenceKey = BookmarkFeedbackRepository.answeredJobOfferKey;
        Set set = (Set) mutablePreferences.get(preferenceKey);
        // The stored set goes through toMutableSet before adding. A missing entry starts from an
        // empty LinkedHashSet, which keeps insertion order.
        if (set != null) {
            mutableSet = CollectionsKt.toMutableSet(set);
        } else {
            mutableSet = new LinkedHashSet();
        }
        // Adding an id that is already present leaves the set as it was, so repeated saves of one
        // id are harmless.
        mutableSet.add(this.$jobOfferId);
        // The whole set is written back under the same key.
        mutablePreferences.set(preferenceKey, mutableSet);
        return UnitObject.instance;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveAnsweredJobOffer) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(UnitObject.instance);
    }
}
