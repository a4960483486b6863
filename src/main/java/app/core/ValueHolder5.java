/*
 * Value provider that exposes its held value as an Object.
 */
package app.core;

public interface ValueHolder5 extends ValueProvider {
    Object getValue();
}
