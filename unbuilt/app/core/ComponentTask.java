/*
 * Bundles a handler and a component name into a Runnable that, when run, passes the handler's
 * connector and the component to ServiceConnector.handleComponent.
 */
package app.core;

import android.content.ComponentName;

public final class ComponentTask implements Runnable {
    public final ComponentName component;
    public final ServiceConnectionHandler owner;

    public ComponentTask(ServiceConnectionHandler handler, ComponentName componentName) {
        this.component = componentName;
        this.owner = handler;
    }

    @Override
    public final void run() {
        ServiceConnector.handleComponent(this.owner.connector, this.component);
    }
}
