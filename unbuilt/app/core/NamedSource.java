/*
 * Marker interface that extends BaseSource and adds no members.
 */
package app.core;

public interface NamedSource extends BaseSource {
}
