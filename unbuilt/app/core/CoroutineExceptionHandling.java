/*
 * Hands an uncaught coroutine exception to every Plugin from ServiceRegistry.getServices, then
 * attaches the coroutine context to the exception and reports it through ServiceRegistry. One
 * plugin's failure is reported on its own and does not skip the remaining plugins or the final
 * report.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public abstract class CoroutineExceptionHandling {
  public static final void handleUncaught(CoroutineContext coroutineContext, Throwable th) {
    Collection services = (Collection) ServiceRegistry.getServices();
    Iterator it = services.iterator();
    while (it.hasNext()) {
      Plugin plugin = (Plugin) it.next();
      try {
        plugin.handleException(coroutineContext, th);
      } catch (Throwable cause) {
        Throwable foundException = th;
        ServiceRegistry.reportUncaught(HandlerFailures.wrap(foundException, cause));
      }
    }
    Throwable foundException2 = th;
    // Attach the coroutine context to the exception for diagnostics
    try {
      // Any throwable from adding the suppressed diagnostic is ignored, so the report on the
      // following step still happens.
      SuppressedExceptions.add(foundException2, new DiagnosticCoroutineContextException(coroutineContext));
    } catch (Throwable ignored) {
    }
    // The original exception is reported after all plugins have run, whether or not any of them
    // handled it.
    ServiceRegistry.reportUncaught(foundException2);
  }
}
