/*
 * Registers a rollouts state subscriber with the remote-config interop once that component becomes
 * available. The subscriber is built around the given user metadata. A null metadata is only
 * logged, and nothing is registered in that case.
 */
package app.core;

public class RolloutsSubscriber {
    public final ComponentRegistration componentRegistration;

    public RolloutsSubscriber(ComponentRegistration componentRegistration) {
        this.componentRegistration = componentRegistration;
    }

    public void registerRolloutsListener(UserMetadata userMetadata) {
        if (userMetadata == null) {
            AppLogger.getLogger().warn("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        final RolloutsStateSyncer rolloutsStateSyncer = new RolloutsStateSyncer(userMetadata);
        // Registration is deferred to the whenAvailable callback, so it happens whenever the
        // provider appears rather than during this call.
        this.componentRegistration.whenAvailable(provider -> {
            ((RemoteConfigInterop) provider.get()).registerRolloutsStateSubscriber("firebase", rolloutsStateSyncer);
            AppLogger.getLogger().debug("Registering RemoteConfig Rollouts subscriber");
        });
    }
}
