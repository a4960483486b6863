/*
 * Function0 that captures a KClassImpl and, on each invoke, returns the result of KClassImpl.a.h
 * applied to it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassSupplier2 implements Function0 {
   public final KClassImpl kClass;

   public KClassSupplier2(KClassImpl kClass) {
      this.kClass = kClass;
   }

   @Override
   public Object invoke() {
      return KClassImpl.a.h(this.kClass);
   }
}
