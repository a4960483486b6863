package app.core;

public abstract class TypeResolutionHelper implements ExtendedMarker {
    public static StatisticsObservables resolveType(SessionServiceModule serviceModule, PipeFactory pipeFactory) {
        // Fails through checkNotNull when the module provides nothing for the factory.
        return (StatisticsObservables) Checks.checkNotNull(serviceModule.provideSettingsStore(pipeFactory));
    }
}
