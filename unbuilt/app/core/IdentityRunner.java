/*
 * Runs a block, and if it throws SecurityException, runs it once more with the Binder calling
 * identity cleared, restoring that identity even if the retry throws.
 */
package app.core;

import android.os.Binder;

public abstract class IdentityRunner {
    public static Object runWithIdentity(IdentityCall block) {
        try {
            return block.call();
        } catch (SecurityException securityException) {
            long token = Binder.clearCallingIdentity();
            try {
                return block.call();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }
}
