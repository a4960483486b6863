/*
 * Extends the base provider contract with a getter for its scope.
 */
package app.core;

public interface ScopedProvider extends BaseProvider {

    Scope getScope();
}
