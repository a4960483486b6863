/*
 * Builds a CancellationException with the given message and attaches the given throwable as its
 * cause.
 */
package app.core;

import java.util.concurrent.CancellationException;

public abstract class CancellationUtils {
    public static final CancellationException createCancellation(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        // initCause is used because CancellationException has no constructor that takes a cause.
        cancellationException.initCause(th);
        return cancellationException;
    }
}
