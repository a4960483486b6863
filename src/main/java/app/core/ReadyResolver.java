/*
 * Gets the watchlist component from the session service module for the given scope and throws if
 * that component is null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class ReadyResolver implements ExtendedMarker {
   public static ResolvedValue resolve(SessionServiceModule service, AppComponent watchlistFlowScope) {
      return Preconditions.checkNotNull(service.provideWatchlistComponent(watchlistFlowScope));
   }
}
