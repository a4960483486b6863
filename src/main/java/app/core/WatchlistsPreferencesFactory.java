package app.core;

import android.content.Context;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

public abstract class WatchlistsPreferencesFactory implements ExtendedMarker {
    public static HasWatchlistsPreferences create(SessionServiceModule module, Context ctx, CurrentUserInteractor currentUserInteractor) {
        return Checks.checkNotNull(module.provideSessionProvider(ctx, currentUserInteractor));
    }
}
