/*
 * Coroutine whose job exceptions go to the context's coroutine exception handling and are always
 * reported as handled; the active flag sets whether it starts active.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class ExceptionHandlingCoroutine extends AbstractCoroutine {
   @Override
   public boolean handleJobException(Throwable exception) {
      CoroutineExceptionHandling.handleCoroutineException(this.getContext(), exception);
      return true;
   }

   public ExceptionHandlingCoroutine(CoroutineContext context, boolean active) {
      super(context, true, active);
   }
}
