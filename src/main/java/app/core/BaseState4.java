/*
 * Abstract base type with an empty body and no members of its own.
 */
package app.core;

public abstract class BaseState4 {
}
