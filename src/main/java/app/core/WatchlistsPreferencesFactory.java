/*
 * Supplies the session module's watchlist preferences holder and fails at once through
 * Preconditions.checkNotNull if the module returns null.
 */
package app.core;

import android.content.Context;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

import dagger.internal.Preconditions;

public abstract class WatchlistsPreferencesFactory implements ExtendedMarker {
    public static HasWatchlistsPreferences create(SessionServiceModule module, Context ctx, CurrentUserInteractor currentUserInteractor) {
        return Preconditions.checkNotNull(module.provideSessionProvider(ctx, currentUserInteractor));
    }
}
