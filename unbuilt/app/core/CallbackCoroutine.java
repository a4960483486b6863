/*
 * Reports a coroutine's outcome to an Rx single emitter. Completion delivers the value through
 * onSuccess and cancellation delivers the cause through tryOnError.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public final class CallbackCoroutine extends AbstractCoroutine {
   public final SingleEmitter callback;

   public CallbackCoroutine(CoroutineContext context, SingleEmitter callback) {
      super(context, false, true);
      this.callback = callback;
   }

   @Override
   public void onCancelled(Throwable cause, boolean handled) {
      try {
         // If the emitter refuses the error, or throws while taking it, the cause goes to the
         // global undeliverable-exception handler, with any thrown error attached as suppressed.
         if (this.callback.tryOnError(cause)) {
            return;
         }
      } catch (Throwable error) {
         ThrowableUtils.addSuppressed(cause, error);
      }

      RxExceptionHandling.handleUndeliverableException(cause, this.getContext());
   }

   @Override
   public void onCompleted(Object value) {
      try {
         this.callback.onSuccess(value);
      } catch (Throwable error) {
         // A throwing success callback goes to the same handler instead of propagating.
         RxExceptionHandling.handleUndeliverableException(error, this.getContext());
      }
   }
}
