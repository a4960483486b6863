/*
 * Predicate that reports whether a section entry matches the captured name by delegating to
 * RequestHelper.matchesName.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class FilterByName implements Function1 {
   public final String $name;

   public FilterByName(String name) {
      this.$name = name;
   }

   @Override
   public Object invoke(Object entry) {
      return RequestHelper.matchesName(this.$name, (NamedEntries.Section.Entry)entry);
   }
}
