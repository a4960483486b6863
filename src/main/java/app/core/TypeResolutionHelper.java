package app.core;

import dagger.internal.Preconditions;

public abstract class TypeResolutionHelper implements ExtendedMarker {
    public static StatisticsObservables resolveType(SessionServiceModule serviceModule, PipeFactory pipeFactory) {
        // Fails through checkNotNull when the module provides nothing for the factory.
        return (StatisticsObservables) Preconditions.checkNotNull(serviceModule.provideSettingsStore(pipeFactory));
    }
}
