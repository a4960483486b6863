/*
 * Static hooks around a Compose Applier. preApply and postApply have empty bodies, and the
 * dispatch methods only forward to them, so each call does nothing.
 */
package app.core;

import androidx.compose.runtime.Applier;

public abstract class ApplierUtils {
    public static void preApply(Applier applier) {
    }

    public static void postApply(Applier applier) {
    }

    public static void dispatchPreApply(Applier applier) {
        preApply(applier);
    }

    public static void dispatchPostApply(Applier applier) {
        postApply(applier);
    }
}
