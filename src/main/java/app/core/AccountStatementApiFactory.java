/*
 * Gets the AccountStatementApi that ServiceModule builds from the given ApiFactory, and throws if
 * the module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class AccountStatementApiFactory implements ExtendedMarker {
    public static AccountStatementApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.accountStatementApi(api));
    }
}
