package app.core;

public abstract class ReadyResolver implements ExtendedMarker {
   /**
    * Throws if the service returns null.
    */
   public static ResolvedValue resolve(SessionServiceModule service, AppComponent watchlistFlowScope) {
      return Checks.checkNotNull(service.provideWatchlistComponent(watchlistFlowScope));
   }
}
