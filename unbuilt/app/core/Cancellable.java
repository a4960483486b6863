/*
 * Declares a cancellable source of values that can be iterated, polled, transformed or awaited
 * through a callback. DefaultImpls supplies the default-argument path for cancel.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface Cancellable {
    void cancel(CancellationException cancellationexception);

    ValueIterator iterator();

    Object transform(CoroutineCallback callback);

    Object poll();

    Object awaitResult(CoroutineCallback callback);

    abstract class DefaultImpls {

        /**
         * Bit 0 of i marks the cause as omitted, so it becomes null before cancel runs; a non-null
         * obj always throws instead of cancelling.
         */
        public static void cancelDefaults(Cancellable c, CancellationException cancellationexception, int i, Object obj) {
            if(obj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            if((i & 1) != 0)
                cancellationexception = null;
            c.cancel(cancellationexception);
        }
    }
}
