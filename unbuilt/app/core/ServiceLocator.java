/*
 * Keeps one process-wide ServiceProvider, and both methods lock on the class. getInstance installs
 * a DefaultServiceProvider on its first call if nothing was set. init accepts a provider only
 * while none is held and throws IllegalStateException after that. A custom provider therefore has
 * to be passed to init before the first getInstance call.
 */
package app.core;

public abstract class ServiceLocator {
    public static ServiceProvider instance;

    public static synchronized ServiceProvider getInstance() {
        ServiceProvider serviceProvider;
        synchronized (ServiceLocator.class) {
            if (instance == null) {
                init(new DefaultServiceProvider());
            }
            serviceProvider = instance;
        }
        return serviceProvider;
    }

    public static synchronized void init(final ServiceProvider serviceProvider) {
        synchronized (ServiceLocator.class) {
            if (instance == null) {
                instance = serviceProvider;
            } else {
                throw new IllegalStateException("init() already called");
            }
        }
    }
}
