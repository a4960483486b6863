/*
 * A contract for a state holder: initialise it, accept values, read the current state, subscribe
 * observers two ways, and dispose of it.
 */
package app.core;

public interface StateController {
    void accept(Object obj);

    void dispose();

    Object getState();

    void init();

    SubscriptionHandle subscribe(StateObserver observer);

    SubscriptionHandle subscribeWith(StateObserver observer);
}
