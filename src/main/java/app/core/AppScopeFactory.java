/*
 * Returns the app-wide CoroutineScope from DeviceModule, with checkNotNull throwing
 * NullPointerException when the module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public abstract class AppScopeFactory implements ExtendedMarker {
    public static CoroutineScope create(DeviceModule module) {
        return Preconditions.checkNotNull(module.appScope());
    }
}
