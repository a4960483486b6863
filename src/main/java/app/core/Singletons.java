/*
 * Holds one eagerly created shared instance in a public static final field marked as never null.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class Singletons {
    @NotNull
    public static final Singletons instance = new Singletons();
}
