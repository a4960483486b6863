/*
 * Empty abstract class without fields or methods, serving only as a supertype.
 */
package app.core;

public abstract class AbstractStateHolder {
}
