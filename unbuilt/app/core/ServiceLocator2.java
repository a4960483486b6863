package app.core;

/**
 * Provides static access to the {@link FileNameResolverBase}.
 */
public abstract class ServiceLocator2 {
    /**
     * Volatile, so a replacement service becomes visible to all threads at once. It defaults to
     * FileNameResolver.
     */
    public static volatile FileNameResolverBase service = new FileNameResolver();

    public static FileNameResolverBase getService() {
        return service;
    }
}
