/*
 * Returns the module's AuthApi and throws a NullPointerException if the module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class AuthApiFactory implements ExtendedMarker {
    public static AuthApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.authApi(api));
    }
}
