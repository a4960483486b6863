/*
 * Extends CallbackHandler so that a ChildCancelledException always counts as handled, while every
 * other throwable is decided by the inherited handleCancellation.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancelAwareHandler extends CallbackHandler {
    public ChildCancelAwareHandler(CoroutineContext context, CoroutineCallback callback) {
        super(context, callback);
    }

    @Override
    public boolean handlesException(Throwable e){
        if (e instanceof ChildCancelledException) {
          return true;
        } else {
          return handleCancellation(e);
        }
    }
}
