/*
 * Obtains an ApiService from the module's create call, passes the result through
 * ProvisionChecks.checkNotNull, then casts it to ApiService.
 */
package app.core;

public abstract class ProviderHelper implements BindingFactory {
    public static ApiService resolve(ServiceModule module, ApiFactory factory) {
        return (ApiService) ProvisionChecks.checkNotNull(module.create(factory));
    }
}
