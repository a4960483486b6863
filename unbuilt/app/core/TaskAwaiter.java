/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result. A task that
 * is already complete is handled at once. Its exception is thrown, a cancellation becomes a
 * CancellationException, and otherwise its result is returned. If the task is still running, a
 * cancellable continuation is resumed from a completion listener. An optional cancellation source
 * is reset if the coroutine is cancelled. Any throwable is rethrown unchecked.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TaskAwaiter {
   public static final Object await(Task task, CoroutineCallback continuation) {
      return awaitWithCancellation(task, null, continuation);
   }

   public static final Object awaitWithCancellation(final Task task, final ControllerHolder cancellationSource, CoroutineCallback continuation) {
      try {
         if(task.isComplete()) {
            Exception exception = task.getException();
            // Failure is checked before cancellation, so a cancelled task that also holds an
            // exception reports the exception.
            if(exception != null) {
               throw exception;
            }

            if(task.isCanceled()) {
               StringBuilder message = new StringBuilder();
               message.append("Task ");
               message.append(task);
               message.append(" was cancelled normally.");
               throw new CancellationException(message.toString());
            }

            return task.getResult();
         } else {
            // Wraps the intercepted continuation so the listener below can resume or cancel it.
            CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation), 1);
            final CancellableContinuation cancellable = continuationImpl;
            continuationImpl.initCancellability();
            // The listener maps the three outcomes. An exception becomes a failed result, a cancel
            // cancels the coroutine with no cause, and otherwise the task's result resumes it.
            task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new OnCompleteListener() {
               @Override
               public final void onComplete(Task completedTask) {
                  Exception failure = completedTask.getException();
                  if(failure == null) {
                     if(completedTask.isCanceled()) {
                        CancellableContinuation.DefaultImpls.cancel$default(cancellable, null, 1, null);
                     } else {
                        CoroutineCallback callback = cancellable;
                        Result.Companion companion = Result.Companion;
                        callback.resumeWith(Result.b(completedTask.getResult()));
                     }
                  } else {
                     CoroutineCallback callback = cancellable;
                     Result.Companion companion = Result.Companion;
                     callback.resumeWith(Result.b(ResultKt.createFailure(failure)));
                  }
               }
            });
            // A source is reset on coroutine cancellation only when one is given; the plain await
            // overload passes null, so nothing is reset.
            if(cancellationSource != null) {
               continuationImpl.invokeOnCancellation(new Function1() {
                  public final void onCancel(Throwable cause) {
                     cancellationSource.reset();
                  }

                  @Override
                  public Object invoke(Object cause) {
                     this.onCancel((Throwable)cause);
                     return Unit.INSTANCE;
                  }
               });
            }

            // Returns either the value, when the task has already resumed the continuation, or the
            // suspended marker. On the marker, the frame is released and the marker is returned so
            // the caller suspends.
            Object result = continuationImpl.getResult();
            if(result == CoroutineIntrinsics.getCoroutineSuspended()) {
               CoroutineSupportKt.releaseFrame(continuation);
            }

            return result;
         }
      } catch (Throwable throwable) {
         // Checked exceptions from the task pass through unwrapped, even though the method
         // declares none.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure removes the cast at runtime, so the original throwable is thrown as it is
      // and the method never actually returns.
      throw (T)thrown;
   }
}
