/*
 * Coroutine context element where updateThreadContext returns an old state that
 * restoreThreadContext later receives back.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ThreadContextElement extends CoroutineContext.Element {
   void restoreThreadContext(CoroutineContext context, Object oldState);

   Object updateThreadContext(CoroutineContext context);
}
