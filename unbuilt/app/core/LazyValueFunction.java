/*
 * Zero-argument Kotlin function that calls ValueHolder3.computeValue on its owner each time it is
 * invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class LazyValueFunction implements Function0 {
   public final ValueHolder3 owner;

   public LazyValueFunction(ValueHolder3 owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ValueHolder3.computeValue(this.owner);
   }
}
