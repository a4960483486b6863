/*
 * Returns the AuthStateAware that AuthModule gives for the context, which is the context itself; a
 * null result throws a NullPointerException.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext;

import dagger.internal.Preconditions;

public abstract class AuthStateAwareFactory implements ExtendedMarker {
    public static AuthStateAware create(AuthModule module, AuthStateContext context) {
        return Preconditions.checkNotNull(module.authStateAware(context));
    }
}
