/*
 * Gets an interop instance from a Koin module for a given scope.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

public abstract class KoinModuleResolver implements InstanceFactory {
    public static InteropInstance resolveInstance(KoinInteropModule module, InteropScope scope) {
        // The cast throws ClassCastException if the unwrapped value is not an InteropInstance.
        return (InteropInstance)ResultUnwrapper.unwrap(module.provideInstance(scope));
    }
}
