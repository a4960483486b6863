/*
 * Declares a single accessor that supplies a ResultSource to whoever holds the provider.
 */
package app.core;

public interface ModelProvider {
    ResultSource getModel();
}
