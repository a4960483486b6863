/*
 * Declares an element that reports its type and schema and can return a normalized Navigable.
 */
package app.core;

public interface Navigable extends NamedElement {
    TypeDescriptor getType();

    Navigable normalize();

    SchemaDescriptor getSchema();
}
