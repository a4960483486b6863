/*
 * Empty abstract class with no members, serving only as a base type for subclasses.
 */
package app.core;

public abstract class AbstractTargetBase {
}
