package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

public abstract class UserPreferencesFactory implements ExtendedMarker {
    public static AppComponent create(SessionServiceModule module, ClientComponent authScope, CurrentUserInteractor currentUserInteractor) {
        return Checks.checkNotNull(module.provideWatchlistFlowScope(authScope, currentUserInteractor));
    }
}
