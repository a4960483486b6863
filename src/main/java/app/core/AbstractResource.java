/*
 * Empty abstract base type that declares no members or behaviour of its own.
 */
package app.core;

public abstract class AbstractResource {
}
