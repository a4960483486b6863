package app.core;

import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext;

public abstract class AuthStateAwareFactory implements ExtendedMarker {
    public static AuthStateAware create(AuthModule module, AuthStateContext context) {
        return Checks.checkNotNull(module.authStateAware(context));
    }
}
