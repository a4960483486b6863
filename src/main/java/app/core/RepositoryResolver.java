package app.core;

/**
 * Static resolver; throws if the module returns no history service.
 */
public abstract class RepositoryResolver implements ExtendedMarker {
    public static HistoryService resolve(SessionServiceModule serviceModule, PipeFactory pipeFactory) {
        return Checks.checkNotNull(serviceModule.provideHistoryService(pipeFactory));
    }
}
