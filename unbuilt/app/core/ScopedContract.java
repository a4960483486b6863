/*
 * Empty interface that only extends ScopeProvider and adds no members.
 */
package app.core;

public interface ScopedContract extends ScopeProvider {
}
