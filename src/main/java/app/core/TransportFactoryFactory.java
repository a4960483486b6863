/*
 * Gets the API client builder for handshake settings from the module; a null result throws
 * NullPointerException.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class TransportFactoryFactory implements ExtendedMarker {
    public static ApiClientBuilder create(ServiceModule module, HandshakeSettings settings) {
        return Preconditions.checkNotNull(module.transportFactory(settings));
    }
}
