/*
 * Casts an untyped object to OnBackInvokedCallback; a wrongly typed argument throws
 * ClassCastException.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackUtils {
    public static OnBackInvokedCallback asBackCallback(Object backCallback) {
        return (OnBackInvokedCallback) backCallback;
    }
}
