/*
 * Wraps a coroutine context and hands it back through getCoroutineContext. toString prints it in
 * the form CoroutineScope(coroutineContext=...).
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeImpl implements CoroutineContextHolder {
    public final CoroutineContext context;

    public CoroutineScopeImpl(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
