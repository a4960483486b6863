/*
 * Declares a callback that exposes a coroutine context and accepts a result to resume with.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineCallback {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
