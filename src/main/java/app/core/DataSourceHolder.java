package app.core;

/**
 * Hands out the app's server connection (a DataSourceProvider) to the Fragment screens.
 */
public interface DataSourceHolder {
    DataSourceProvider getDataSourceProvider();
}
