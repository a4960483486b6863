package app.core;

public abstract class PipeRegistryFactory implements ExtendedMarker {
    public static DataSourceProvider create(PipesFactory module, PipeFactory pipeFactory) {
        return Checks.checkNotNull(module.createPipe(pipeFactory));
    }
}
