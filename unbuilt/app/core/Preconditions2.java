/*
 * Static guards that throw when a condition fails: checkArgument raises IllegalArgumentException,
 * checkState raises IllegalStateException, and both null checks return their argument unchanged or
 * throw NullPointerException.
 */
package app.core;

public abstract class Preconditions2 {

  public static void checkArgument(boolean expression, String message) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Returns the reference itself so a caller can check and assign in one expression; the exception
   * it throws carries no message.
   */
  public static Object requireObject(Object reference) {
    if (reference != null) {
      return reference;
    }
    throw new NullPointerException();
  }

  public static Object requireNonNull(Object reference, String message) {
    if (reference != null) {
      return reference;
    }
    throw new NullPointerException(message);
  }

  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
