/*
 * Function0 that captures a JvmBuiltIns instance and, on each invoke, returns the result of the
 * static JvmBuiltIns.I0 call on that instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

public class BuiltInsSupplier2 implements Function0 {
   public final JvmBuiltIns builtIns;

   public BuiltInsSupplier2(JvmBuiltIns builtIns) {
      this.builtIns = builtIns;
   }

   @Override
   public Object invoke() {
      return JvmBuiltIns.I0(this.builtIns);
   }
}
