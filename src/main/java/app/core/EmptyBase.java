/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package app.core;

public abstract class EmptyBase {
}
