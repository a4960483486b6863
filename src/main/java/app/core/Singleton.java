/*
 * Exposes a shared INSTANCE of an otherwise empty final class.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class Singleton {

    @NotNull
    public static final Singleton INSTANCE = new Singleton();

}
