/*
 * Builds an AppComponent from the auth-scoped ClientComponent and the current-user interactor via
 * the module's provideWatchlistFlowScope, throwing NullPointerException when that returns null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

import dagger.internal.Preconditions;

public abstract class UserPreferencesFactory implements ExtendedMarker {
    public static AppComponent create(SessionServiceModule module, ClientComponent authScope, CurrentUserInteractor currentUserInteractor) {
        return Preconditions.checkNotNull(module.provideWatchlistFlowScope(authScope, currentUserInteractor));
    }
}
