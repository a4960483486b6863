/*
 * Stateless Function1 singleton that passes each value to ValueExtractors.extract and returns the
 * result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ValueExtractor implements Function1 {
   public static final ValueExtractor INSTANCE = new ValueExtractor();

   @Override
   public Object invoke(Object value) {
      return ValueExtractors.extract(value);
   }
}
