package app.repository;

import androidx.compose.ui.platform.g0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.runtime.UnitObject;

import lambdas.Function2;

import coroutinecore.CoroutineScope;

import coroutinebase.Continuation;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.ResumeSubmissionStatusRepository$cachedImageRegistrationStatus$2", f = "ResumeSubmissionStatusRepository.kt", l = {}, m = "invokeSuspend")
public final class ImageRegistrationStatusLoader extends SuspendLambda implements Function2 {
    public ImageRegistrationStatusLoader() {
        super(0, null);
        // Not meant to be used; always fails.
        throw null;
    }

    @Override
    public final Continuation<UnitObject> create(Object value, Continuation<?> completion) {
        // The scope argument is not used, and each call gets a new instance bound to the given
        // completion.
        return (Continuation<UnitObject>) (Continuation) new ImageRegistrationStatusLoader(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.R(result);
        // Reads the cache's current value directly; nothing here loads or refreshes it.
        return AppCacheRepository.imageRegistrationStatusCache.value;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ImageRegistrationStatusLoader) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(UnitObject.instance);
    }

    public ImageRegistrationStatusLoader(int arity, Continuation completion) {
        super(arity, completion);
    }
}
