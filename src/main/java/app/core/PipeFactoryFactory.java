package app.core;

public abstract class PipeFactoryFactory implements ExtendedMarker {
    public static PipeFactory create(ServiceModule module, ApiClientBuilder builder, ConnectionSpecsProvider connectionSpecs) {
        return Checks.checkNotNull(module.pipeFactory(builder, connectionSpecs));
    }
}
