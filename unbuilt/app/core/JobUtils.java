/*
 * Static entry points over JobKt__JobKt. Each method passes its arguments unchanged, in order, to
 * one static method of that class and returns its result, if it has one. The variants ending in
 * Default take a trailing int and Object, which are forwarded along with the rest. No state is
 * kept here, and the calls need no particular order.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt__JobKt;

public abstract class JobUtils {
    /**
     * jobOf and jobOfDefault return a CreatedJob, so callers receive that type directly instead of
     * a plain Job.
     */
    public static final CreatedJob jobOf(Job job) {
        return JobKt__JobKt.a(job);
    }

    public static CreatedJob jobOfDefault(Job job, int i, Object obj) {
        return JobKt__JobKt.b(job, i, obj);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt__JobKt.c(coroutineContext, cancellationException);
    }

    public static final void cancelWithMessage(Job job, String str, Throwable th) {
        JobKt__JobKt.d(job, str, th);
    }

    public static void cancelContextDefault(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt__JobKt.e(coroutineContext, cancellationException, i, obj);
    }

    public static void cancelWithMessageDefault(Job job, String str, Throwable th, int i, Object obj) {
        JobKt__JobKt.f(job, str, th, i, obj);
    }

    public static final Object joinJob(Job job, CoroutineCallback continuation) {
        return JobKt__JobKt.g(job, continuation);
    }

    /**
     * The child is given as a Registration and the result is also a Registration.
     */
    public static final Registration attachChild(Job job, Registration childJob) {
        return JobKt__JobKt.h(job, childJob);
    }

    public static final void ensureActive(CoroutineContext coroutineContext) {
        JobKt__JobKt.i(coroutineContext);
    }

    public static final void ensureJobActive(Job job) {
        JobKt__JobKt.j(job);
    }

    public static final Job getJobFrom(CoroutineContext coroutineContext) {
        return JobKt__JobKt.k(coroutineContext);
    }

    /**
     * The boolean and the CompletionCallback are forwarded in the same order they are received.
     */
    public static final Registration invokeOnCompletion(Job job, boolean z, CompletionCallback completionHandler) {
        return JobKt__JobKt.l(job, z, completionHandler);
    }

    public static Registration invokeOnCompletionDefault(Job job, boolean z, CompletionCallback completionHandler, int i, Object obj) {
        return JobKt__JobKt.m(job, z, completionHandler, i, obj);
    }

    public static final boolean isActiveJob(CoroutineContext coroutineContext) {
        return JobKt__JobKt.n(coroutineContext);
    }
}
