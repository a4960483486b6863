package app.core;

/**
 * Supplies a data source.
 */
public interface ProviderSource {
     AccountProvider getSource();
}
