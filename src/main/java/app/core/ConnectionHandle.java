package app.core;

/**
 * The connection daemon's view of a session spec's retry state, kept by its {@link ReconnectPolicy}.
 */
public class ConnectionHandle {
    public final ReconnectPolicy policy;

    public ConnectionHandle(ReconnectPolicy policy) {
        this.policy = policy;
    }

    public void onConnected() {
        policy.reset();
        policy.onStart();
    }

    public void onFailed() {
    }

    public boolean shouldRetry() {
        return policy.waitBeforeReconnect();
    }
}
