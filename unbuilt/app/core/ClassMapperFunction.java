/*
 * Stateless shared function that casts its argument to ReflectDescriptor, hands it to
 * KDeclarationContainerImpl.q and returns that result.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

public class ClassMapperFunction implements Function1 {
   public static final ClassMapperFunction instance = new ClassMapperFunction();

   @Override
   public Object invoke(Object descriptor) {
      return KDeclarationContainerImpl.q((ReflectDescriptor)descriptor);
   }
}
