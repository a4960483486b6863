/*
 * A Runnable that, when run, logs a fixed service-disconnected message through the stored logger,
 * passing 2 as the first argument.
 */
package app.core;

public final class ServiceDisconnectedTask implements Runnable {

    public final Logger logger;

    public ServiceDisconnectedTask(Logger logger) {
        this.logger = logger;
    }

    @Override
    public final void run() {
        this.logger.log(2, "Service disconnected");
    }
}
