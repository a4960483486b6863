/*
 * Runnable that, when run, calls the static ActionOwner.performAction with the stored owner and
 * the integer action id.
 */
package app.core;

public final class OwnerActionRunnable implements Runnable {
    public final ActionOwner owner;
    public final int id;

    public OwnerActionRunnable(ActionOwner actionOwner, int i) {
        this.owner = actionOwner;
        this.id = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActionOwner.performAction(this.owner, this.id);
    }
}
