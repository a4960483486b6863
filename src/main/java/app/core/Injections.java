/*
 * Holds one static identity helper that returns its argument unchanged.
 */
package app.core;

public abstract class Injections {

  public static Object identity(Object value) {
    return value;
  }
}
