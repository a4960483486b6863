package app.core;

public abstract class TypeResolutionHelper implements ExtendedMarker {
    public static NavigationFactory resolveType(ServiceModule serviceModule, PipeFactory pipeFactory) {
        // Fails through requireProvided when the module provides nothing for the factory.
        return (NavigationFactory) Checks.requireProvided(serviceModule.provideSettingsStore(pipeFactory));
    }
}
