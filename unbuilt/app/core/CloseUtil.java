/*
 * Closes a possibly null Closeable while preserving a primary failure: close errors are attached
 * to the cause as suppressed, or thrown unchanged when there is no cause.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseUtil {
    public static final void closeWithError(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ThrowableSupport.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows whatever close threw, checked or not, without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // exception escape undeclared; the return type lets callers write throw.
        throw (T) thrown;
    }
}
