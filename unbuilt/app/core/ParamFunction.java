/*
 * One-argument Kotlin predicate that checks an options-registry option against the stored key
 * through RequestHelper.matchesKey.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ParamFunction implements Function1 {
   public final String key;

   public ParamFunction(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object model) {
      return RequestHelper.matchesKey(this.key, (OptionsRegistry.Section.Option)model);
   }
}
