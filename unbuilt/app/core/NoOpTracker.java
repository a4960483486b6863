/*
 * Marker2 implementation with no behavior; its constructor ignores the model it receives.
 */
package app.core;

public final class NoOpTracker
    implements Marker2 {

    public NoOpTracker(AbstractModel abstractModel) {
    }
}
