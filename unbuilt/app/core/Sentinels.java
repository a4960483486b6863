/*
 * Holds one shared EmptySentinel instance as the EMPTY sentinel.
 */
package app.core;

public abstract class Sentinels {
   public static final Sentinel EMPTY = new EmptySentinel();
}
