/*
 * Runnable that stores a value computed through its service object into a shared AtomicReference.
 * It then calls notify so that a thread waiting on that reference can wake. Because notify sits in
 * finally, a waiter is woken even when the computation throws.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultRunnable implements Runnable {
    public final com.google.android.gms.measurement.internal.e service;
    public final AtomicReference reference;

    public BlockingResultRunnable(com.google.android.gms.measurement.internal.e service, AtomicReference atomicReference) {
        this.reference = atomicReference;
        this.service = service;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.reference;
        // Locking the reference itself is required because notify may only be called by the owner
        // of the monitor, and a waiter must wait on this same object.
        synchronized (atomicReference) {
            try {
                com.google.android.gms.measurement.internal.e service = this.service;
                atomicReference.set(service.e().o(service.p().F(), MeasurementFlags.CONFIG_FLAG));
            } finally {
                atomicReference.notify();
            }
        }
    }
}
