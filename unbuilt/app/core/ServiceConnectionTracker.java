/*
 * Tracks one bound Android service for a ConnectionManager and relays its callbacks to every
 * registered client connection. bindService sets the state to binding and, if binding starts,
 * posts a timeout message what=1 keyed by connectionInfo. The connect and disconnect callbacks
 * cancel that message under the manager's lock, update binder and component name, relay to each
 * client and then set the state. unbindService also cancels the timeout before unbinding, so a
 * pending timeout does not fire afterwards.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker implements ServiceConnection, ConnectionRecord {
    public final ConnectionManager owner;
    public boolean bound;
    public ComponentName componentName;
    public IBinder binder;

    //G: State: 1 connected, 2 disconnected, 3 binding
    public int state;

    /**
     * Maps each client connection to the ServiceConnection that receives relayed callbacks. Only
     * the values are notified; the keys are used for lookup and removal.
     */
    public final Map connections;

    public final ConnectionConfig connectionInfo;

    public ServiceConnectionTracker(ConnectionManager owner, ConnectionConfig connectionInfo) {
        this.owner = owner;
        this.connectionInfo = connectionInfo;
        this.connections = new HashMap();
        // Starts as disconnected, consistent with bound being false.
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    /**
     * The tag argument is unused; adding the same connection again replaces its earlier value.
     */
    public final void addConnection(ServiceConnection connection, ServiceConnection boundServiceConnection, String tag) {
        this.connections.put(connection, boundServiceConnection);
    }

    public final void bindService(String tag, Executor executor) {
        this.state = 3;
        StrictMode.VmPolicy originalPolicy = StrictMode.getVmPolicy();
        // On Android S and later, the VM policy permits unsafe intent launch only for the bind
        // call. The finally block restores the original policy even if binding throws.
        if (SdkVersionChecks.isAtLeastS()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(originalPolicy)
                    .permitUnsafeIntentLaunch().
                    build());
        }
        try {
            boolean bindService = ConnectionManager.getBindingHelper(this.owner).bindService(
                    ConnectionManager.getContext(this.owner),
                    tag,
                    this.connectionInfo.buildIntent(ConnectionManager.getContext(this.owner)),
                    this,
                    4225,
                    executor
            );
            this.bound = bindService;
            // The timeout is posted only when binding started. Its obj is the same connectionInfo
            // instance that the later removeMessages calls match.
            if (bindService) {
                Message obtainMessage = ConnectionManager.getHandler(this.owner).obtainMessage(1, this.connectionInfo);
                ConnectionManager.getHandler(this.owner).sendMessageDelayed(obtainMessage, ConnectionManager.getBindTimeoutMillis(this.owner));
            } else {
                // On failure the state goes back to disconnected and an unbind is still attempted;
                // any IllegalArgumentException from it is swallowed.
                this.state = 2;
                try {
                    ConnectionManager manager = this.owner;
                    ConnectionManager.getBindingHelper(manager).unbindService(ConnectionManager.getContext(manager), this);
                } catch (IllegalArgumentException e) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(originalPolicy);
        }
    }

    public final void removeConnection(ServiceConnection connection, String tag) {
        this.connections.remove(connection);
    }

    public final void unbindService(String tag) {
        ConnectionConfig key = this.connectionInfo;
        // Cancelling first stops a queued timeout from firing for a connection that is being
        // dropped.
        ConnectionManager.getHandler(this.owner).removeMessages(1, key);
        ConnectionManager manager = this.owner;
        ConnectionManager.getBindingHelper(manager).unbindService(ConnectionManager.getContext(manager), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean containsConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ConnectionManager.getLock(this.owner)) {
            ConnectionManager.getHandler(this.owner).removeMessages(1, this.connectionInfo);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceConnected(componentName, iBinder);
            }
            // The state becomes connected only after every client callback has run, still inside
            // the lock.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ConnectionManager.getLock(this.owner)) {
            ConnectionManager.getHandler(this.owner).removeMessages(1, this.connectionInfo);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
