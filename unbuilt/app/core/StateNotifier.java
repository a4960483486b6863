package app.core;

/**
 * Bridges state-change callbacks from StateMonitor onto the owner's handler thread.
 */
public final class StateNotifier implements StateMonitor.Listener {
    public final HandlerHost owner;

    public StateNotifier(HandlerHost owner) {
        this.owner = owner;
    }

    // Forwards the new state to the host's handler as message 1.
    @Override
    public final void onStateChanged(boolean z) {
        HandlerHost host = this.owner;
        // Both calls fetch the same handler, so obtaining and sending the message happen on one
        // queue.
        HandlerHost.getHandler(host).sendMessage(HandlerHost.getHandler(host).obtainMessage(1, Boolean.valueOf(z)));
    }
}
