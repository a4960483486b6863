/*
 * Runnable that passes its owner to DeferredTaskOwner.runPending each time it runs.
 */
package app.core;

public final class DeferredRunnable2 implements Runnable {

    public final DeferredTaskOwner owner;

    public DeferredRunnable2(DeferredTaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeferredTaskOwner.runPending(owner);
    }
}
