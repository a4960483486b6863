/*
 * One-shot completion signal: the first call to onCompleted, onResult or onError opens a
 * single-count latch, which awaitResult or awaitTimeout block on. No result value or error is
 * kept, only the fact that one arrived.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchCallback implements TaskListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    public LatchCallback(ConstructorMarker marker) {
    }

    @Override
    public final void onCompleted() {
        latch.countDown();
    }

    @Override
    public final void onResult(Object obj) {
        latch.countDown();
    }

    public final void awaitResult() {
        try {
            // An interrupted wait rethrows its InterruptedException unchecked.
            latch.await();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onError(Exception exc) {
        latch.countDown();
    }

    /**
     * Returns false if the time runs out first; signals after the first have no further effect.
     */
    public final boolean awaitTimeout(long j, TimeUnit timeUnit) throws InterruptedException {
        return latch.await(j, timeUnit);

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
