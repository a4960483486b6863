/*
 * Static provider of the PipeFactory. It asks the service module for one and throws if the module
 * returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class PipeFactoryFactory implements ExtendedMarker {
    public static PipeFactory create(ServiceModule module, ApiClientBuilder builder, ConnectionSpecsProvider connectionSpecs) {
        return Preconditions.checkNotNull(module.pipeFactory(builder, connectionSpecs));
    }
}
