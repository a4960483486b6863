/*
 * Declares a no-argument function that returns a Flow2.
 */
package app.core;

public interface ResultSupplier {
    Flow2 invoke();
}
