/*
 * Function that captures a collection of types, a type checker state, a type system context and
 * one simple type. Each call casts its argument to TypeCheckerState.a, passes it with the captured
 * values to b.a and returns the result.
 */
package app.core;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

public class TypeCheckerFunction implements Function1 {
   public final Collection $types;
   public final TypeCheckerState $state;
   public final TypeSystemContext2 $typeSystemContext;
   public final SimpleTypeMarker $this_isSubtypeWithAccurateCheck;

   public TypeCheckerFunction(Collection types, TypeCheckerState state, TypeSystemContext2 typeSystemContext, SimpleTypeMarker type) {
      this.$types = types;
      this.$state = state;
      this.$typeSystemContext = typeSystemContext;
      this.$this_isSubtypeWithAccurateCheck = type;
   }

   @Override
   public Object invoke(Object policy) {
      return kotlin.reflect.jvm.internal.impl.types.b.a(this.$types, this.$state, this.$typeSystemContext, this.$this_isSubtypeWithAccurateCheck, (TypeCheckerState.a)policy);
   }
}
