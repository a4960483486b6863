/*
 * Helpers for the coroutine library's cancellable continuations. They attach a cancellation
 * callback, wrapped as a handler, or a handler directly, and they obtain a cancellable
 * continuation for a callback, reusing a claimed one where possible.
 */
package app.core;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class ContinuationUtils {
   public static final void attachCallback(CancellableContinuation continuation, CancellationCallback callback) {
      attachHandle(continuation, new CallbackCancelHandler(callback));
   }

   public static final void attachHandle(CancellableContinuation continuation, CancelHandler handler) {
      // Only the library's own implementation can take a handler; any other implementation throws
      // UnsupportedOperationException.
      if (continuation instanceof CancellableContinuationImpl) {
         ((CancellableContinuationImpl)continuation).K(handler);
      } else {
         throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
      }
   }

   public static final CancellableContinuationImpl toCancellable(CoroutineCallback continuation) {
      if (continuation instanceof ReusableDispatchedContinuation) {
         // A reusable dispatched continuation may hand back a claimed instance, which is used only
         // if its state resets; otherwise a new one is built.
         CancellableContinuationImpl reusable = ((ReusableDispatchedContinuation)continuation).claimReusableContinuation();
         if (reusable != null) {
            if (!reusable.resetStateReusable()) {
               reusable = null;
            }

            if (reusable != null) {
               return reusable;
            }
         }

         return new CancellableContinuationImpl(continuation, 2);
      } else {
         return new CancellableContinuationImpl(continuation, 1);
      }
   }
}
