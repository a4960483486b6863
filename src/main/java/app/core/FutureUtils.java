/*
 * Waits for a Future's result through interruptions: it retries get after each
 * InterruptedException, then restores the thread's interrupt flag before returning or rethrowing.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        Object value;
        while (true) {
            try {
                value = future.get();
                break;
            } catch (InterruptedException ignored) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
