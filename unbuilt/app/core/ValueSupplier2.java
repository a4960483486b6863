/*
 * Declares a single no-argument get method that returns an Object.
 */
package app.core;

public interface ValueSupplier2 {

    Object get();
}
