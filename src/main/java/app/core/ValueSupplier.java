/*
 * Generic no-argument source that returns a value of type T from get.
 */
package app.core;

public interface ValueSupplier<T> {

    T get();
}
