package app.core;

/**
 * Exposes a field's name, nullability and type as a scoped contract.
 */
public interface FieldDescriptor extends AnnotatedDescriptor {
    boolean isNullable();
    Name getName();
    ScopedContract getType();
}
