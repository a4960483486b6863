/*
 * Gets UserApi from the module for an ApiFactory and throws NullPointerException on a null result.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class UserApiFactory implements ExtendedMarker {
    public static UserApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.userApi(api));
    }
}
