/*
 * Coroutine body that returns the resume submission status currently held in AppCacheRepository's
 * cache, reading its value field without suspending. invoke creates a fresh instance through
 * create and runs it once; the CoroutineScope argument is not kept, since the body does not use
 * it.
 */
package app.repository;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.repository.ResumeSubmissionStatusRepository$cachedResumeSubmissionStatus$2", f = "ResumeSubmissionStatusRepository.kt", l = {}, m = "invokeSuspend")
public final class ResumeSubmissionStatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResumeSubmissionStatusLoader() {
        super(0, null);
        // Not meant to be used; always fails.
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gets a new instance bound to the given completion; the value argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new ResumeSubmissionStatusLoader(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only for a failed Result handed directly to
        // invokeSuspend.
        ResultKt.throwOnFailure(result);
        // Returns the cached value as it is at this moment; nothing is fetched or refreshed here.
        return AppCacheRepository.resumeSubmissionStatusCache.value;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResumeSubmissionStatusLoader) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ResumeSubmissionStatusLoader(int arity, Continuation completion) {
        super(arity, completion);
    }
}
