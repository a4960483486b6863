/*
 * Combines the write and read strategy interfaces, merging both getDescriptor declarations into
 * one returning TypeDescriptor.
 */
package app.core;

public interface Described extends WriteStrategy, ReadStrategy {
    @Override // app.core.ReadStrategy, app.core.WriteStrategy
    TypeDescriptor getDescriptor();
}
