package app.core;

import kotlinx.coroutines.CoroutineScope;

public abstract class AppScopeFactory implements ExtendedMarker {
    public static CoroutineScope create(DeviceModule module) {
        return Checks.checkNotNull(module.appScope());
    }
}
