/*
 * Helpers that produce short textual identities for objects. The name is the simple class name or
 * the fully qualified name, plus the hex identity hash, which doesn't depend on hashCode
 * overrides.
 */
package app.core;

import kotlin.Result;

public abstract class ObjectFormatter {
    public static final String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static final String identityHashString(Object obj) {
        // For example, an identity hash of 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String describeObject(CoroutineCallback coroutineCallback) {
        if (coroutineCallback instanceof DispatchedCallback) {
            // A DispatchedCallback uses its own toString; other callbacks are described as
            // "toString@hexHash".
            return ((DispatchedCallback) coroutineCallback).toString();
        }
        // Falls back to the class name when toString() throws.
        Object result;
        try {
            result = Result.b(coroutineCallback + "@" + identityHashString(coroutineCallback));
        } catch (Throwable e) {
            result = Result.b(kotlin.ResultKt.createFailure(e));
        }
        // A non-null result from Result.e means the catch branch ran.
        if (Result.e(result) != null) {
            return coroutineCallback.getClass().getName() + "@" + identityHashString(coroutineCallback);
        }
        return (String) result;
    }
}
