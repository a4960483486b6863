/*
 * Declares an empty abstract class with no fields or methods, so it can only be extended, not
 * instantiated directly.
 */
package app.core;

public abstract class BaseSource {
}
