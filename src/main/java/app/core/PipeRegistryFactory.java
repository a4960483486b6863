package app.core;

public abstract class PipeRegistryFactory implements ExtendedMarker {
    public static DataSourceProvider create(PipesFactory module, PipeFactory pipeFactory) {
        return (DataSourceProvider) Checks.checkNotNull(module.createPipe(pipeFactory));
    }
}
