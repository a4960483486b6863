/*
 * Declares a supplier whose one method returns a SuppliedValue.
 */
package app.core;

public interface ValueSupplier {
    SuppliedValue getValue();
}
