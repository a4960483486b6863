/*
 * Query that tells whether it applies to a class scope and adds matches into a given collection.
 */
package app.core;

import java.util.Collection;

public interface OrderFilter extends DataQuery {
  boolean isApplicable(ClassScope orderClass);

  void addMatches(ClassScope orderClass, Collection target);
}
