package app.core;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; it holds no state of its own.
 */
public final class SharedInstanceHolder {

    @NotNull
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
