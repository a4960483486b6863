/*
 * Static provider of the DataSourceProvider, which the pipes module builds from the PipeFactory. A
 * null result throws.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class PipeRegistryFactory implements ExtendedMarker {
    public static DataSourceProvider create(PipesFactory module, PipeFactory pipeFactory) {
        return Preconditions.checkNotNull(module.createPipe(pipeFactory));
    }
}
