package app.core;

import java.util.Set;

/**
 * Supplies a raw, untyped Set of items through one accessor.
 */
public interface SetSupplier {
    Set getItems();
}
