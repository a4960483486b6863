package app.core;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps wire types to numeric ids for one protocol version. Subclasses fill the static tables
 * (class to descriptor, enum constant to descriptor) and build instances from an id in createById.
 * Id 0 stands for null; positive ids name classes, negative ids name shared enum constants.
 */
public abstract class TypeRegistry {
    public static final Map<Class<?>, TypeDescriptor> descriptors = new HashMap<>();
    public static final Map<BaseEnum<?>, TypeDescriptor> enumDescriptors = new HashMap<>();

    public static void registerEnum(BaseEnum<?> constant, TypeDescriptor descriptor) {
        enumDescriptors.put(constant, descriptor);
    }

    public final int version;
    public final String name;

    public TypeRegistry(int version, String name) {
        if (version > getSchemaVersion()) {
            throw new IllegalArgumentException("Protocol version " + version + " is above schema version " + getSchemaVersion());
        }
        this.version = version;
        this.name = name;
    }

    public abstract int getSchemaVersion();

    public abstract MessageHandler createById(int typeId);

    public int getVersion() {
        return version;
    }

    /**
     * The static tables of a subclass are filled when it is loaded; reading them through an
     * instance makes sure that has happened.
     */
    public void ensureInitialized() {
        if (descriptors.isEmpty()) {
            throw new IllegalStateException("Type registry has no types");
        }
    }

    /**
     * The descriptor an object is written under: its enum constant's when it is a registered
     * constant, else its class's; null when the type is unknown.
     */
    public TypeDescriptor getDescriptor(Object value) {
        ensureInitialized();
        if (value instanceof BaseEnum) {
            TypeDescriptor constant = enumDescriptors.get(value);
            if (constant != null) {
                return constant;
            }
        }
        return descriptors.get(value.getClass());
    }

    /**
     * Id of a type or an enum constant, and the protocol version it was introduced in.
     */
    public static final class TypeDescriptor {
        public final int id;
        public final int version;
        public final boolean isEnum;

        public TypeDescriptor(int id, int version, boolean isEnum) {
            this.id = id;
            this.version = version;
            this.isEnum = isEnum;
        }

        @Override
        public String toString() {
            return "TypeDescriptor{id=" + id + ", version=" + version + (isEnum ? ", enum" : "") + '}';
        }
    }
}
