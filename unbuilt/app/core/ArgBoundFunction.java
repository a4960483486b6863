/*
 * Function1 adapter that casts its argument to Sy0 and passes it, together with the stored
 * delegate, to ArgBinding.bind, returning that result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import app.core.Sy0;

public class ArgBoundFunction implements Function1 {
   public final Function1 delegate;

   public ArgBoundFunction(Function1 delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object invoke(Object obj) {
      // A non-Sy0 argument makes this cast throw ClassCastException.
      return ArgBinding.bind(this.delegate, (Sy0)obj);
   }
}
