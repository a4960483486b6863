package app.core;

public abstract class ReadyResolver implements ExtendedMarker {
   /**
    * Throws if the service returns null.
    */
   public static ResolvedValue resolve(SessionServiceModule service, AppComponent watchlistFlowScope) {
      return (ResolvedValue)Checks.checkNotNull(service.provideWatchlistComponent(watchlistFlowScope));
   }
}
