/*
 * Predicate that holds when the tested object equals the stored string; and, or and negate compose
 * through PredicateUtils.
 */
package app.core;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {

  public final String expectedValue;

  public StringEqualsPredicate(String expectedValue) {
    this.expectedValue = expectedValue;
  }

  @Override
  public Predicate and(Predicate other) {
    return PredicateUtils.and(this, other);
  }

  @Override
  public Predicate negate() {
    return PredicateUtils.negate(this);
  }

  @Override
  public Predicate or(Predicate other) {
    return PredicateUtils.or(this, other);
  }

  @Override
  public final boolean test(Object t) {
    // A non-String argument throws ClassCastException, a null argument gives false, and a null
    // expected value throws NullPointerException.
    return expectedValue.equals((String) t);
  }
}
