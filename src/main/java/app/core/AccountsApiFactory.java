/*
 * Returns the AccountsApi that ServiceModule builds from the given ApiFactory, and throws if the
 * module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class AccountsApiFactory implements ExtendedMarker {
    public static AccountsApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.accountsApi(api));
    }
}
