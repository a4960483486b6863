package app.core;

public abstract class TransportFactoryFactory implements ExtendedMarker {
    public static ApiClientBuilder create(ServiceModule module, HandshakeSettings settings) {
        return Checks.checkNotNull(module.transportFactory(settings));
    }
}
