/*
 * Releases one use of a shared service connection. Under the manager's lock it lowers the
 * connection count and tears down the binding only when no users remain; otherwise it logs and
 * leaves the connection open.
 */
package app.core;

public final class ServiceUnbindTask extends ServiceTask {

    public final ServiceConnectionManager owner;

    public ServiceUnbindTask(ServiceConnectionManager serviceConnectionManager) {
        owner = serviceConnectionManager;
    }

    @Override
    public final void unbind() {
        // Holding the manager's lock keeps the count check and the teardown together as one step
        // for every caller that uses the same lock.
        synchronized (ServiceConnectionManager.getLock(this.owner)) {
            // A count already at zero or below goes straight to teardown without being
            // decremented. Otherwise the count is decremented, and teardown happens only when it
            // reaches zero: 2 becomes 1 and the connection stays open, while 1 becomes 0 and it is
            // closed.
            if (ServiceConnectionManager.getConnectionCount(this.owner).get() <= 0 || ServiceConnectionManager.getConnectionCount(this.owner).decrementAndGet() <= 0) {
                ServiceConnectionManager serviceConnectionManager = this.owner;
                // Without a held service, only finishUnbind runs. With one, the context unbinds,
                // and the bound flag, the connection and the service are all cleared.
                if (ServiceConnectionManager.getService(serviceConnectionManager) != null) {
                    ServiceConnectionManager.getLogger(serviceConnectionManager).log("Unbind from service.");
                    ServiceConnectionManager serviceConnectionManager2 = this.owner;
                    ServiceConnectionManager.getContext(serviceConnectionManager2).unbindService(ServiceConnectionManager.getServiceConnection(serviceConnectionManager2));
                    ServiceConnectionManager serviceConnectionManager3 = this.owner;
                    ServiceConnectionManager.setBound(serviceConnectionManager3, false);
                    ServiceConnectionManager serviceConnectionManager4 = this.owner;
                    ServiceConnectionManager.setServiceConnection(serviceConnectionManager4, null);
                    ServiceConnectionManager serviceConnectionManager5 = this.owner;
                    ServiceConnectionManager.setService(serviceConnectionManager5, null);
                }
                // finishUnbind runs on both teardown paths, whether or not a service was held.
                ServiceConnectionManager.finishUnbind(this.owner);
                return;
            }
            ServiceConnectionManager.getLogger(this.owner).log("Leaving the connection open for other ongoing calls.");
        }
    }
}
