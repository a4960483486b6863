/*
 * An empty abstract base class that carries no fields or methods of its own.
 */
package app.core;

public abstract class BaseOptions {
}
