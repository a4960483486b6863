/*
 * Creates type registries for a requested API version and rejects versions above the highest
 * supported one. Subclasses can override both the ceiling and the serializer source.
 */
package app.core;

public class VersionedFactoryProvider implements FactoryProvider {

    @Override
    public TypeRegistry createFactory(int version) {
        // Versions up to and including the ceiling pass: 79 is accepted and 80 throws. Only the
        // upper bound is checked here.
        if (version > getHighestVersion())
            throw new IllegalArgumentException("Cannot create factory with version " + version +
                    ", highest supported version is " + getHighestVersion());
        // A new DefaultSerializerProvider is created on every call, and its serializer is built
        // for the same version.
        JavaArraySerializer arraySerializerFactory = createSerializer().create(version);
        return new ApiTypeRegistry(version, arraySerializerFactory);
    }

    public SerializerProvider createSerializer() {
        return new DefaultSerializerProvider();
    }

    public int getHighestVersion() {
        return 79;
    }
}
