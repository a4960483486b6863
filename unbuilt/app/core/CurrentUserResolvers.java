/*
 * Static helper that asks the session module's provideWatchlistFlowScope for a value built from
 * the client component and the current-user interactor. Dagger's Preconditions.checkNotNull
 * rejects a null result, and the value is cast to AppComponent.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

import dagger.internal.Preconditions;

public abstract class CurrentUserResolvers implements ProviderFactory {
   public static AppComponent resolveCurrentUser(
         SessionServiceModule sessionServiceModule,
         ClientComponent clientComponent,
         CurrentUserInteractor currentUserInteractor) {
      return (AppComponent) Preconditions.checkNotNull(
            sessionServiceModule.provideWatchlistFlowScope(clientComponent, currentUserInteractor));
   }
}
