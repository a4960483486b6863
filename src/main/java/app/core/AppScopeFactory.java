package app.core;

import kotlinx.coroutines.CoroutineScope;

public abstract class AppScopeFactory implements ExtendedMarker {
    public static CoroutineScope create(DeviceModule module) {
        return (CoroutineScope) Checks.checkNotNull(module.appScope());
    }
}
