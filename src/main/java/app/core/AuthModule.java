package app.core;

import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext;

/**
 * Binds the authorization state machine as the app's view of the authorization state.
 */
public final class AuthModule {
    public AuthStateAware authStateAware(AuthStateContext context) {
        return context;
    }
}
