/*
 * Abstract marker base with no fields or methods; it cannot be instantiated directly.
 */
package app.core;

public abstract class AbstractHolder {
}
