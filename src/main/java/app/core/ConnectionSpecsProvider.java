package app.core;

/**
 * The app's choice of server: the spec of the selected environment, or null when none can be had.
 */
public interface ConnectionSpecsProvider {
    SessionSpec nextConnectionSpec();
}
